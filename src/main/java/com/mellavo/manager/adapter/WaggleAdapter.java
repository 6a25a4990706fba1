/*
 * Shows DrawCash records in a list view. Each row has a product image, the product name, the
 * per-claim and total money, and the claimed and remaining counts, all taken from the list passed
 * to setListData.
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
import com.mellavo.manager.http.entry.DrawCash;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class WaggleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setListData runs; getCount reports 0 meanwhile.
     */
    private List<DrawCash> listData;

    public WaggleAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<DrawCash> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public DrawCash getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field below is rewritten for the current
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_draw_cash, null);
        }
        ImageView productLogo = ViewHolder.get(convertView, R.id.product_logo);
        TextView productName = ViewHolder.get(convertView, R.id.product_name);
        TextView drawCashOnesMoney = ViewHolder.get(convertView, R.id.draw_cash_ones_money);
        TextView drawCashTotalMoney = ViewHolder.get(convertView, R.id.draw_cash_total_money);
        TextView drawCashSumTimes = ViewHolder.get(convertView, R.id.draw_cash_sum_times);
        TextView drawCashTimes = ViewHolder.get(convertView, R.id.draw_cash_times);

        DrawCash item = getItem(position);
        // The logo is a square about 0.24 of BaseActivity.W wide. With W at 1080, 1080 ×
        // 0.2407407475 is just over 260, and the int cast truncates it to 260.
        ViewGroup.LayoutParams layoutParams = productLogo.getLayoutParams();
        layoutParams.height = (int) (BaseActivity.W * 0.2407407475f);
        layoutParams.width = (int) (BaseActivity.W * 0.2407407475f);
        productLogo.setLayoutParams(layoutParams);
        Glide.with(context).load(item.getProductImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productLogo);
        productName.setText(item.getProductName());
        // Money is shown with two decimals, so 12.5 prints as 12.50. String.format uses the
        // default locale for the decimal mark.
        drawCashOnesMoney.setText(String.format("%.2f", item.getOnesMoney()));
        drawCashTotalMoney.setText(String.format("%.2f", item.getTotalMoney()));
        // Both counts are shown with a label in front and the unit 次 after them.
        drawCashSumTimes.setText("领取次数："+item.getSumTimes()+"次");
        drawCashTimes.setText("剩余次数："+item.getOverTimes()+"次");

        return convertView;
    }
}
