/*
 * Shows the delivery types for DeliveryManagerActitivy, one row each with price, carrier name and
 * an on/off switch. The switch mirrors isDelete, where 0 means selected. Tapping it flips the flag
 * on the item, updates the switch and passes the item to the activity's setIsDelete. Rows are
 * recycled through convertView, so the line, both texts, the switch state and its listener are all
 * set again on each bind.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.DeliveryManagerActitivy;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class DeliveryManagerAdapter extends BaseAdapter {

    private List<DeliveryType> listData;
    private DeliveryManagerActitivy context;

    public DeliveryManagerAdapter(DeliveryManagerActitivy context) {
        this.context = context;
    }

    public void setListData(List<DeliveryType> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public DeliveryType getItem(int position) {
        // There is no null check here; getCount returns 0 for a missing list, so the list is only
        // indexed when it exists.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery_manager, null);
        }

        final TextView line = ViewHolder.get(convertView, R.id.line);
        final TextView deliveryPrice = ViewHolder.get(convertView, R.id.delivery_price);
        final TextView deliveryName = ViewHolder.get(convertView, R.id.delivery_name);
        final ImageView deliverySwitch = ViewHolder.get(convertView, R.id.delivery_switch);

        final DeliveryType item = getItem(position);

        // Reset to visible first, so a recycled view that was once row 0 does not keep its line
        // hidden.
        line.setVisibility(View.VISIBLE);
        if (position == 0) {
            line.setVisibility(View.GONE);
        }

        // Two decimals in the default locale: a price of 8 shows as 8.00.
        deliveryPrice.setText(String.format("%.2f", item.getPrice()));
        deliveryName.setText(item.getDeliveryCorp().getName());

        if (item.getIsDelete() == 0) {
            deliverySwitch.setSelected(true);
        } else {
            deliverySwitch.setSelected(false);
        }

        deliverySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is changed on the object taken from listData, so the list holds the new
                // value when the activity receives the item.
                if (item.getIsDelete() == 0) {
                    item.setIsDelete(1);
                    deliverySwitch.setSelected(false);
                } else {
                    item.setIsDelete(0);
                    deliverySwitch.setSelected(true);
                }

                context.setIsDelete(item);
            }
        });

        return convertView;
    }
}
