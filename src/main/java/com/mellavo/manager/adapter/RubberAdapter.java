/*
 * Lists CashDoll entries in item_cash_doll rows, each showing the minimum pay, value, count and a
 * status word. Unlike several adapters here, it reuses the recycled row when one is passed in and
 * finds its four text views through ViewHolder. setListData replaces the list and redraws.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.CashDoll;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class RubberAdapter extends BaseAdapter {

    private List<CashDoll> listData;
    private Context context;

    public RubberAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<CashDoll> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CashDoll getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cash_doll, null);
        }

        TextView miniPay = ViewHolder.get(view, R.id.cash_mini_pay);
        TextView value = ViewHolder.get(view, R.id.cash_value);
        TextView countNum = ViewHolder.get(view, R.id.cash_count);
        TextView isDelete = ViewHolder.get(view, R.id.cash_state);

        CashDoll rubber = getItem(i);

        // Minimum pay gets a currency sign and the value only two decimals, so 100 and 5 show as
        // "￥100.00" and "5.00"; the count is followed by "张".
        miniPay.setText(String.format("￥%.2f", rubber.getMiniPay()));
        value.setText(String.format("%.2f", rubber.getValue()));
        countNum.setText(rubber.getCountNum() + "张");

        // 0 shows "正常" (normal), 1 shows "删除" (deleted) and 2 shows "领用完" (all claimed). Any other
        // value sets no text, so the status view keeps whatever text it already held.
        if (rubber.getIsDelete() == 0) {
            //正常
            isDelete.setText("正常");
        } else if (rubber.getIsDelete() == 1) {
            //删除
            isDelete.setText("删除");
        } else if (rubber.getIsDelete() == 2) {
            //领用完
            isDelete.setText("领用完");
        }

        return view;
    }
}
