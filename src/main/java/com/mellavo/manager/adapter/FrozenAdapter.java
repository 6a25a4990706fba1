/*
 * Lists frozen money entries, one row per FrozenMoney, showing a type label, the first 16
 * characters of the date-time and the amount after a currency sign. Type codes are turned into
 * labels through a fixed map built in the constructor, and the row's state view is hidden on every
 * bind.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.FrozenMoney;
import com.mellavo.manager.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrozenAdapter extends BaseAdapter {

    private List<FrozenMoney> listData;
    private Context context;
    /**
     * Holds codes 1 to 8 and 10; code 9 or any other value gives null from get.
     */
    private Map<Integer, String> typeMap = new HashMap<>();        //类型Map

    public FrozenAdapter(Context context) {
        this.context = context;
        typeMap.put(1,"订单金额");
        typeMap.put(2,"加入微店购物");
        typeMap.put(3,"加入易城市");
        typeMap.put(4,"加入港澳代购");
        typeMap.put(5,"代理佣金");
        typeMap.put(6,"订货金额");
        typeMap.put(7,"零元购订单金额");
        typeMap.put(8,"零元购保证金");
        typeMap.put(10,"拼团货款");
    }

    public void setListData(List<FrozenMoney> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FrozenMoney getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_details, null);
        }

        final TextView type = ViewHolder.get(convertView, R.id.price_details_type);
        final TextView value = ViewHolder.get(convertView, R.id.price_details_value);
        final TextView dateTime = ViewHolder.get(convertView, R.id.price_details_date);
        final TextView state = ViewHolder.get(convertView, R.id.price_details_state);

        // Hidden on every bind, so the state column never shows in this list, even on recycled
        // rows.
        state.setVisibility(View.GONE);

        final FrozenMoney item = getItem(position);

        type.setText(typeMap.get(item.getType()));
        // Keeps the first 16 characters, so a value shaped like yyyy-MM-dd HH:mm:ss loses its
        // seconds. Shorter strings throw.
        dateTime.setText(item.getDateTime().substring(0,16));
        // Plain string concatenation, so the amount appears in its default string form with no
        // fixed number of decimals.
        value.setText("￥" + item.getMoney());

        return convertView;
    }
}
