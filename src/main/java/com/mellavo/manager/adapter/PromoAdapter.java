/*
 * Shows cash-back promotions in the item_select_pro layout and puts its fields to this use. The
 * image and name come from the promotion's product, the price field holds the cash-back amount,
 * the count field holds the end time, a state label is made visible and the bottom bar is hidden.
 * setListData replaces the list and redraws, and every getView call inflates a fresh row. Unlike
 * the other adapters here, row ids are the promotions' own ids.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.BackPromotion;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class PromoAdapter extends BaseAdapter {

    private List<BackPromotion> listData;
    private Context context;

    public PromoAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<BackPromotion> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BackPromotion getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Needs a non-null list with i in range, and returns that promotion's id instead of a
        // fixed 0.
        return listData.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored; each call inflates a new row.
        view = LayoutInflater.from(context).inflate(R.layout.item_select_pro, null);
        ImageView logo = ViewHolder.get(view, R.id.product_logo);
        TextView name = ViewHolder.get(view, R.id.product_name);
        TextView tag = ViewHolder.get(view, R.id.price_text);
        TextView price = ViewHolder.get(view, R.id.product_price);
        TextView date = ViewHolder.get(view, R.id.product_count);
        TextView state = ViewHolder.get(view, R.id.product_state);

        state.setVisibility(View.VISIBLE);

        ((LinearLayout) ViewHolder.get(view, R.id.bottom_linear)).setVisibility(View.GONE);

        BackPromotion bp = getItem(i);

        LayoutParams params = logo.getLayoutParams();
        // Square side of W * 130 / 540, truncated; with W = 1080 it is 260.
        params.height = (int) (BaseActivity.W * ((float) 130 / 540));
        params.width = (int) (BaseActivity.W * ((float) 130 / 540));
        logo.setLayoutParams(params);

        Glide.with(context).load(bp.getProduct().getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(logo);
        name.setText(bp.getProduct().getName());
        // The label already ends in the currency sign, so the amount below is formatted without
        // one: 15 becomes "15.00" after "返现金额：￥" (cash-back amount).
        tag.setText("返现金额：￥");
        price.setText(String.format("%.2f", bp.getBackMoney()));
        // The end date is appended as it comes, after "结束时间：" (end time).
        date.setText("结束时间：" + bp.getEndDate());

        // isCheck 0 shows "审核中" (under review), 1 shows "通过" (passed), and every other value shows
        // "失败" (failed).
        if (bp.getIsCheck() == 0) {
            //未审核
            state.setText("审核中");
        } else if (bp.getIsCheck() == 1) {
            state.setText("通过");
        } else {
            state.setText("失败");
        }

        return view;
    }
}
