package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * The purchasable periods of a template in TemplateTypePW: name and price per row, with the
 * selector marked on the row last tapped. No row is marked until setSelectIndex is called.
 */
public class TemplateTypeAdapter extends BaseAdapter {

    private Context context;
    private List<TemplateType> listData;
    private int selectIndex = -1;

    public TemplateTypeAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<TemplateType> listData) {
        this.listData = listData;
        notifyDataSetChanged();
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
    public TemplateType getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.template_list_cell, null);
        }
        TextView name = ViewHolder.get(view, R.id.template_type_name);
        TextView price = ViewHolder.get(view, R.id.template_type_price);
        ImageView select = ViewHolder.get(view, R.id.template_type_select);

        TemplateType type = getItem(position);
        name.setText(type.getName());
        price.setText(String.format("￥%.2f", type.getPrice()));
        // Set on every bind so a recycled row does not keep another row's mark.
        select.setSelected(position == selectIndex);
        return view;
    }
}
