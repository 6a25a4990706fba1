package com.mellavo.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Grid of the service periods offered in GoShopPW, each with its name and price. No cell is marked
 * until setSelected is called with a position.
 */
public class GoShopAdapter extends BaseAdapter {

    private Activity context;
    private List<MarketType> listData;
    /**
     * -1 marks no cell, matching GoShopPW's own "nothing chosen" state.
     */
    private int selected = -1;

    public GoShopAdapter(Activity context, List<MarketType> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public MarketType getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_proxy_type, null);
        }

        ImageView selectedImage = ViewHolder.get(view, R.id.selected_image);
        ImageView saleTag = ViewHolder.get(view, R.id.sale_tag);
        TextView name = ViewHolder.get(view, R.id.proxy_type_name);
        TextView discount = ViewHolder.get(view, R.id.proxy_type_discount);
        TextView price = ViewHolder.get(view, R.id.proxy_type_price);

        MarketType type = getItem(position);

        // Both states are set on every bind because cells are recycled.
        selectedImage.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        saleTag.setVisibility(View.INVISIBLE);
        discount.setText("");

        name.setText(type.getName());
        price.setText(String.format("￥%.2f", type.getPrice()));
        return view;
    }
}
