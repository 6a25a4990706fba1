/*
 * Binds a list of UserMoney records to item_price_details rows, one row per record, each showing
 * the way, a signed amount, a shortened time and a status line. The list comes in through
 * setListData, which also redraws; until then the count is zero and no row is built. getView
 * reuses a recycled row when one is passed in and finds its four text views through ViewHolder.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.UserMoney;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class PriceDetailsAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; null means zero rows.
     */
    private List<UserMoney> listData;
    private Context context;

    public PriceDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<UserMoney> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public UserMoney getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_price_details, null);
        }

        TextView type = ViewHolder.get(view, R.id.price_details_type);
        TextView value = ViewHolder.get(view, R.id.price_details_value);
        TextView date = ViewHolder.get(view, R.id.price_details_date);
        TextView state = ViewHolder.get(view, R.id.price_details_state);

        UserMoney userMoney = getItem(position);

        type.setText(userMoney.getWay());

        // Type 0 gets a leading plus sign in dark grey and any other type a minus sign in red; the
        // amount always has two decimals, so 12.5 becomes "+12.50" or "-12.50".
        if (userMoney.getType() == 0) {
            //收入
            value.setText(String.format("+%.2f", userMoney.getMoney()));
            value.setTextColor(Color.rgb(51, 51, 51));
        } else {
            //支出
            value.setText(String.format("-%.2f", userMoney.getMoney()));
            value.setTextColor(Color.rgb(254, 68, 68));
        }

        // Keeps at most the first 16 characters of the time text: a 19-character value loses its
        // last three, and anything up to 16 characters is shown whole.
        date.setText(userMoney.getDateTime().length() > 16 ? userMoney.getDateTime().substring(0, 16) : userMoney.getDateTime());

        String w = userMoney.getWay();
        // Only a way equal to "提现" (withdrawal) keeps that label; every other way is shown as "交易"
        // (transaction). A succss of 0 reads as processing and any other value as success, e.g.
        // "交易成功".
        w = "提现".equals(w) ? "提现" : "交易";
        if (userMoney.getSuccss() == 0) {
            //处理中
            state.setText(w + "处理中");
        } else {
            //成功
            state.setText(w + "成功");
        }

        return view;
    }
}
