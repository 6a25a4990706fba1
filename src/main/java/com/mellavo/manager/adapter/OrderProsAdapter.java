/*
 * Lists the ContentInfo lines of one order in item_order_pros rows. Each row has a product image,
 * name, spec value, unit price times count and a marker shown or hidden by isPurPro. Unlike the
 * other adapters, getItemId returns each item's own id.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.ContentInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class OrderProsAdapter extends BaseAdapter {

    private Context context;
    private List<ContentInfo> listData;

    public OrderProsAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<ContentInfo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public ContentInfo getItem(int position) {
        // There is no null or range check, so the position must lie within getCount().
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id instead of 0, so each row id follows its ContentInfo.
        return listData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_pros, null);
        }
        ImageView order_pro_logo = ViewHolder.get(convertView,R.id.order_pro_logo);
        TextView order_pro_name = ViewHolder.get(convertView,R.id.order_pro_name);
        TextView order_pro_spec_value = ViewHolder.get(convertView,R.id.order_pro_spec_value);
        TextView is_pur_pro = ViewHolder.get(convertView,R.id.is_pur_pro);
        TextView order_pro_price = ViewHolder.get(convertView,R.id.order_pro_price);

        ContentInfo item = getItem(position);

        ViewGroup.LayoutParams para= order_pro_logo.getLayoutParams();

        // The image is a square with side W*5/27; with W = 1080 that is 200.
        para.height = (int) (BaseActivity.W * 0.185185185185185185185185f);
        para.width = (int) (BaseActivity.W * 0.185185185185185185185185f);
        order_pro_logo.setLayoutParams(para);

        Glide.with(context)
                .load(item.getImage().replace("YM0000","430X430"))
                .error(R.drawable.ic_empty)
                .placeholder(R.drawable.ic_empty)
                .centerCrop()
                .into(order_pro_logo);

        order_pro_name.setText(item.getName());
        order_pro_spec_value.setText(item.getSpecVal());
        // Price to two decimals followed by the count, so 12.5 and 3 show as "12.50 x 3".
        order_pro_price.setText(String.format("%.2f", item.getPrice()) + " x " + item.getCarCount());

        // INVISIBLE keeps the marker's space in the layout, so rows line up whether or not the
        // marker shows; every non-zero value shows it.
        if (item.getIsPurPro() == 0) {
            is_pur_pro.setVisibility(View.INVISIBLE);
        } else {
            is_pur_pro.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


}
