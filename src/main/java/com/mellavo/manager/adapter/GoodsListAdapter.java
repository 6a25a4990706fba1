/*
 * Edits product variants for ProductActivity: each row shows a variant's spec values, price, stock
 * and a delete button. Row count and initial values come from listData, but edits and deletions
 * are written to the public goodsBeans list by row position, so the two lists must line up index
 * for index. The price and stock watchers update the matching bean on each keystroke. Delete
 * removes one bean, asks the activity to delete beans with a nonzero id, redraws the list, and
 * calls hideSpecView once none remain.
 */
package com.mellavo.manager.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private List<GoodsBean> listData;
    private ProductActivity context;

    /**
     * Filled by the caller and indexed with the row position stored in each view's tag, so its
     * order must match listData.
     */
    public List<GoodsBean> goodsBeans = new ArrayList<>();

    public GoodsListAdapter(ProductActivity context) {
        this.context = context;
    }

    public void setListData(List<GoodsBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each bind attaches its own watchers and listener
        // to new views.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);

        final ImageView deleteButton = ViewHolder.get(convertView, R.id.goods_delete);
        final EditText goodsPrice = ViewHolder.get(convertView, R.id.goods_price);
        final EditText goodsCount = ViewHolder.get(convertView, R.id.goods_count);
        final MyListView specValueList = ViewHolder.get(convertView, R.id.goods_spec_value_list);

        final GoodsBean item = getItem(position);

        // The spec list gets an adapter bound to this item only while it has no tag; the position
        // tag then marks it as set up.
        if (specValueList.getTag() == null) {
            SelectSpecValueAdapter specValueAdapter = new SelectSpecValueAdapter(context, item);
            specValueAdapter.setListData(item.getSpecValueList());
            specValueList.setTag(position);
            specValueList.setAdapter(specValueAdapter);
        }

        // Limits the keyboard to digits with a decimal point.
        goodsPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        goodsPrice.setTag(position);
        // The initial text is set before the watchers are added below, so filling the row does not
        // write back into goodsBeans; 19.9 shows as 19.90.
        goodsPrice.setText(String.format("%.2f",item.getPrice()));

        goodsCount.setTag(position);
        goodsCount.setText(item.getStockCount()+"");

        //删除操作
        deleteButton.setTag(position);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Iterator iterator = goodsBeans.iterator();
                while(iterator.hasNext()){
                    GoodsBean bean = (GoodsBean) iterator.next();

                    // The target is the bean at the tapped row's position. A target with id 0 is
                    // matched by bean tag, any other by id, and only a match by id also calls
                    // deleteGoods. The loop stops after the first removal.
                    if (goodsBeans.get((Integer) deleteButton.getTag()).getId() == 0) {
                        if (goodsBeans.get((Integer) deleteButton.getTag()).getBeanTag() != bean.getBeanTag())
                            continue;
                        iterator.remove();
                    } else {
                        if (goodsBeans.get((Integer) deleteButton.getTag()).getId() != bean.getId())
                            continue;
                        iterator.remove();
                        context.deleteGoods(bean.getId());
                    }
                    break;
                }

                // Redraws the list, and once goodsBeans is empty the activity hides the spec view.
                notifyDataSetChanged();
                if (goodsBeans.size() == 0)
                    context.hideSpecView();
            }
        });

        //价格
        goodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a lone decimal point stores 0; any other text is parsed, so 12.5
                // stores 12.5.
                if (s.toString().equals("") || s.toString().equals(".")) {
                    goodsBeans.get((int) goodsPrice.getTag()).setPrice(0d);
                } else {
                    goodsBeans.get((int) goodsPrice.getTag()).setPrice(Double.valueOf(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //库存
        goodsCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text stores 0, and digits are parsed, so 30 stores a stock of 30.
                if (!s.toString().equals("")) {
                    try {
                        goodsBeans.get((int) goodsCount.getTag()).setStockCount(Integer.valueOf(s.toString()));
                    } catch (NumberFormatException e) {
                        // Text that does not fit in an int counts as 0, as empty text does.
                        goodsBeans.get((int) goodsCount.getTag()).setStockCount(0);
                    }
                } else {
                    goodsBeans.get((int) goodsCount.getTag()).setStockCount(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return convertView;
    }
}
