/*
 * Shows one row per spec entry of a goods item, each with the specification name and a spinner of
 * its values. getView looks the specification up in SpecValueDbManager by the row's id and
 * BaseActivity.userId. It preselects the value whose id equals that id, and writes any picked
 * value back into goodsBean's spec value list at the same position. goodsBean is therefore shared
 * state that the spinners change.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.db.SpecValueDbManager;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class SelectSpecValueAdapter extends BaseAdapter {
    private List<GoodsSpecId> listData;
    private ProductActivity context;
    /**
     * Receives the user's choices; its spec value list is indexed by row position.
     */
    private GoodsBean goodsBean;

    public SelectSpecValueAdapter(ProductActivity context, GoodsBean goodsBean) {
        this.context = context;
        this.goodsBean = goodsBean;
    }

    public void setListData(List<GoodsSpecId> emchatListData) {
        this.listData = emchatListData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GoodsSpecId getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are reused, so every field, plus the spinner's adapter and listener, is reset
        // below.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_select_spec_value, null);
        TextView specName = ViewHolder.get(view, R.id.spec_name);
        final Spinner specValueSpinner = ViewHolder.get(view, R.id.spec_value_spinner);

        // A database lookup runs on each bind.
        final Specification item = SpecValueDbManager.getInstance(context).getSpecification(getItem(position).getId(), BaseActivity.userId);
        specName.setText(item.getName());
        // The tag carries the row position, and the listener reads it only when fired, so it
        // writes to the row bound now.
        specValueSpinner.setTag(position);
        String[] arr = new String[item.getSpecValueList().size()];
        // Stays 0, the first value, when no value id matches the row's id. Example: values with
        // ids 5, 7 and 9 and a row id of 7 give selectIndex 1.
        int selectIndex = 0;
        for (int i = 0; i < item.getSpecValueList().size(); i++) {
            arr[i] = item.getSpecValueList().get(i).getValue();
            if (getItem(position).getId() == ((SpecificationValue) item.getSpecValueList().get(i)).getId())
                selectIndex = i;
        }

        ArrayAdapter<String> adapterLeft = new ArrayAdapter<>(context, R.layout.spinner_left_text_b3, arr);
        adapterLeft.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        specValueSpinner.setAdapter(adapterLeft);
        specValueSpinner.setSelection(selectIndex);


        specValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectPosition, long id) {
                GoodsSpecId goodsSpecId = new GoodsSpecId();
                // The new entry carries only the id of the picked value.
                goodsSpecId.setId(item.getSpecValueList().get(selectPosition).getId());

                // set replaces rather than appends, so the bean's list must already hold an entry
                // at each row position. If the preset selection fires this callback, it writes
                // back the same id.
                goodsBean.getSpecValueList().set((Integer)specValueSpinner.getTag(), goodsSpecId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }
}
