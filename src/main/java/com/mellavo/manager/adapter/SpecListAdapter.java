/*
 * Shows specifications in a grid and lets the user toggle which are chosen. The choices are kept
 * in goodsSpecIds, and each addition or removal is reported to ProductActivity through addSpec or
 * deleteSpec. A row is drawn selected when its specification id appears in goodsSpecIds, and
 * clicking it flips that state.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecListAdapter extends BaseAdapter {

    private ProductActivity context;
    private List<Specification> listData;
    public List<Specification> specifications = new ArrayList<>();
    /**
     * Chosen specifications, matched to listData entries by id only.
     */
    public List<GoodsSpecId> goodsSpecIds = new ArrayList<>();

    public SpecListAdapter(ProductActivity context) {
        this.context = context;
    }

    public void setListData(List<Specification> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so earlier choices stay and passing the same ids twice adds
     * duplicates.
     */
    public void setGoodsSpecIds(List<GoodsSpecId> gsIds) {
        for (int i = 0; i < gsIds.size(); i++) {
            goodsSpecIds.add(gsIds.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Specification getItem(final int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_spec_grid, null);
        }
        final TextView mSpecName = ViewHolder.get(view, R.id.spec_name);
        final Specification item = getItem(i);
        // Selection is recomputed on every bind because a recycled view may still carry another
        // item's state.
        mSpecName.setSelected(false);
        for (int j = 0; j < goodsSpecIds.size(); j++) {
            if (goodsSpecIds.get(j).getId() == item.getId()) {
                mSpecName.setSelected(true);
                break;
            }
        }
        // The text and click listener are set whenever the view is bound to a different item than
        // the one in its tag.
        if (mSpecName.getTag() != item) {
            mSpecName.setTag(item);
            mSpecName.setText(item.getName());
            // The listener captures this item and this TextView, which is why it is replaced
            // together with the tag.
            mSpecName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A specification with no values cannot be chosen; only a toast is shown and
                    // nothing changes.
                    if (item.getSpecValueList().size() == 0) {
                        SCToastUtil.showToast(context, "该规格没有规格值，无法选取");
                        return;
                    }
                    if (mSpecName.isSelected()) {
                        // Only the first entry with the id is removed, and the break right after
                        // it keeps the for-each iterator from advancing over the changed list.
                        for (GoodsSpecId ge : goodsSpecIds) {
                            if (ge.getId() == item.getId()) {
                                goodsSpecIds.remove(ge);
                                context.deleteSpec(item.getId());
                                break;
                            }
                        }
                    } else {
                        GoodsSpecId gs = new GoodsSpecId(item.getId());
                        goodsSpecIds.add(gs);
                        context.addSpec(item.getId());
                    }
                    // The view state is flipped last, after the list and the activity have been
                    // updated.
                    mSpecName.setSelected(!mSpecName.isSelected());
                }
            });
        }

        return view;
    }
}
