/*
 * Binds team orders into rows showing the customer, goods image and name, quantity, a price
 * labelled by purchase type, a status badge, creation time, specs and a card deduction. The order
 * status decides the badge and whether the button row appears. That button starts
 * ExpressageActivity for a result, so the Context passed in must be an Activity. Each optional
 * part is hidden first and shown again only when the order has data for it, because rows are
 * recycled.
 */
package com.mellavo.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ExpressageActivity;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class TeamOrderAdapter extends BaseAdapter {
    private Context context;
    private List<TeamOrder> listData;

    public TeamOrderAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<TeamOrder> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TeamOrder getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the order's own id, read straight from the list.
        return listData.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_team_order, null);
        }
        TextView customerName = ViewHolder.get(view, R.id.customer_name);
        TextView customerPhone = ViewHolder.get(view, R.id.customer_phone);
        ImageView teamImage = ViewHolder.get(view, R.id.team_type);
        ImageView goodsImage = ViewHolder.get(view, R.id.goods_image);
        TextView goodsName = ViewHolder.get(view, R.id.goods_name);
        TextView teamText = ViewHolder.get(view, R.id.team_text);
        TextView teamPrice = ViewHolder.get(view, R.id.team_price);
        TextView orderStatus = ViewHolder.get(view, R.id.order_status);
        TextView createTime = ViewHolder.get(view, R.id.create_time);
        LinearLayout btnLinear = ViewHolder.get(view, R.id.btn_linear);
        TextView red_btn = ViewHolder.get(view, R.id.red_btn);
        LinearLayout spec_linear = ViewHolder.get(view, R.id.spec_linear);
        TextView spec = ViewHolder.get(view, R.id.team_order_spec);
        LinearLayout cardMoneyLinear = ViewHolder.get(view, R.id.card_money_linear);
        TextView cardMoneyText = ViewHolder.get(view, R.id.team_order_card_money);
        TextView buyCount = ViewHolder.get(view, R.id.buy_count);

        final TeamOrder teamOrder = getItem(position);
        customerName.setText(teamOrder.getCustomerName());
        customerPhone.setText(teamOrder.getCustomerPhone());
        ViewGroup.LayoutParams linearParams = goodsImage.getLayoutParams();
        linearParams.height = (int) (BaseActivity.W * 0.16666667f);
        linearParams.width = (int) (BaseActivity.W * 0.16666667f);
        goodsImage.setLayoutParams(linearParams);

        Glide.with(context).load(teamOrder.getGoodsImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);
        goodsName.setText(teamOrder.getGoodsName());
        // The quantity follows an asterisk, so 2 shows as "*2".
        buyCount.setText("*" + teamOrder.getQuantity());
        // Type 0 is a single purchase with no badge, and resource 0 clears any badge left on a
        // recycled row. Type 1 is a headcount team, and any other value is treated as a rebate
        // team.
        if (teamOrder.getType() == 0) {
            teamImage.setBackgroundResource(0);
            teamText.setText("单独购买价：");
        } else if (teamOrder.getType() == 1) {
            teamImage.setBackgroundResource(R.drawable.team_type_1);
            teamText.setText("人数团单价：");
        } else {
            teamImage.setBackgroundResource(R.drawable.team_type_2);
            teamText.setText("返利团单价：");
        }
        // Two decimals with no currency sign, so 9.5 shows as "9.50".
        teamPrice.setText(String.format("%.2f", teamOrder.getSinglePrice()));

        // The badge shows only for statuses above 3, and its text comes from
        // GlobalConfig.teamOrderStatusMap.
        orderStatus.setVisibility(teamOrder.getStatus() > 3 ? View.VISIBLE : View.GONE);
        orderStatus.setText(GlobalConfig.teamOrderStatusMap.get(teamOrder.getStatus()));

        // Only statuses 4 and 100 set a background; other visible statuses keep whatever
        // background the view already has.
        if (teamOrder.getStatus() == 4) {
            orderStatus.setBackgroundResource(R.drawable.yellow_team_bg);
        } else if (teamOrder.getStatus() == 100) {
            orderStatus.setBackgroundResource(R.drawable.red_team_bg);
        }

        // Keeps the first 19 characters, the length of a "yyyy-MM-dd HH:mm:ss" timestamp, so
        // createTime must be at least that long.
        createTime.setText(teamOrder.getCreateTime().substring(0, 19));
        // The button row appears only for status 2.
        btnLinear.setVisibility(teamOrder.getStatus() == 2 ? View.VISIBLE : View.GONE);

        red_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order id goes to ExpressageActivity, and request code 2 lets the hosting
                // Activity recognise the result.
                Intent intent = new Intent(context, ExpressageActivity.class);
                intent.putExtra("orderId", teamOrder.getId());
                ((Activity) context).startActivityForResult(intent, 2);
            }
        });

        /**
         * 显示商品规格和卡券金额，没有时隐藏
         */
        spec_linear.setVisibility(View.GONE);
        // getSpecs must not be null; an empty string leaves the spec row hidden.
        if (teamOrder.getSpecs().length() != 0) {
            spec_linear.setVisibility(View.VISIBLE);
            spec.setText(teamOrder.getSpecs());
        }
        cardMoneyLinear.setVisibility(View.GONE);
        // Zero card money leaves the row hidden. Any other amount is joined after a minus sign
        // with no number formatting.
        if(teamOrder.getCardMoney()!=0){
            cardMoneyLinear.setVisibility(View.VISIBLE);
            cardMoneyText.setText("-"+teamOrder.getCardMoney());
        }

        return view;
    }

}
