package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Grid of the shop's product categories on the product picker. One category is highlighted; it
 * starts at 0 because the picker loads the first category's products as soon as the list arrives.
 * getItemId gives the category id, which the picker uses as its filter.
 */
public class ProTypesAdapter extends BaseAdapter {

    private Context context;
    private List<ProductType> listData;
    private int selectIndex = 0;

    public ProTypesAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<ProductType> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ProductType getItem(int position) {
        return listData.get(position);
    }

    /**
     * The category id of that position, not the position itself.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_type_cell, null);
        }
        TextView name = ViewHolder.get(view, R.id.type_item_name);
        name.setText(getItem(position).getName());

        // Colour and background are both set on every bind, so a recycled cell loses an old mark.
        boolean selected = position == selectIndex;
        name.setTextColor(context.getResources().getColor(selected ? R.color.orange : R.color.dark_gray));
        view.setBackgroundResource(selected ? R.drawable.bg_type_select : R.drawable.selector_type_list);
        return view;
    }
}
