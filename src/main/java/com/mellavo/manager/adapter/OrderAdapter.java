/*
 * Shows FreeOrder records in item_order rows for FreeOrderActivity: creation time, a status label
 * from GlobalConfig.statusMap, a product image, name, spec, quantity and the amount paid. Only
 * rows whose status is 1 show the button area, and its send button hands the row's order to the
 * activity's sendOrder.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.FreeOrderActivity;
import com.mellavo.manager.config.GlobalConfig;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private FreeOrderActivity context;
    private List<FreeOrder> listData;

    public OrderAdapter(FreeOrderActivity context) {
        this.context = context;
    }

    public void setListData(List<FreeOrder> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FreeOrder getItem(int position) {
        // Returns null when there is no list or when position equals the size; other bad positions
        // throw from List.get.
        if (listData == null || listData.size() == position) {
            return null;
        }
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
        }

        TextView createTime = ViewHolder.get(convertView, R.id.create_time);
        TextView orderStatus = ViewHolder.get(convertView, R.id.order_status);
        ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
        TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        TextView goodsBuySpec = ViewHolder.get(convertView, R.id.goods_buy_spec);
        TextView goodsBuyNum = ViewHolder.get(convertView, R.id.goods_buy_num);
        TextView goodsPayMoney = ViewHolder.get(convertView, R.id.goods_pay_money);
        RelativeLayout btnRelative = ViewHolder.get(convertView, R.id.btn_relative);
        TextView sendOrder = ViewHolder.get(convertView, R.id.send_order);

        final FreeOrder item = getItem(position);

        // Shows the first 16 characters of createTime after a label, so the string must be at
        // least that long.
        createTime.setText("下单时间：" + item.getCreateTime().substring(0, 16));
        orderStatus.setText(GlobalConfig.statusMap.get(item.getStatus()));

        ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
        // The image is a square with side W*13/54; with W = 1080 that is 260.
        para.height = (int) (BaseActivity.W * 0.2407407407407407407407407407f);
        para.width = (int) (BaseActivity.W * 0.2407407407407407407407407407f);
        goodsImage.setLayoutParams(para);

        Glide.with(context)
                .load(item.getGoodsImage().replace("YM0000","430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);

        goodsName.setText(item.getGoodsName());
        goodsBuySpec.setText("规格：" + item.getSpec());
        goodsBuyNum.setText("X " + item.getQuantity());
        // The amount shown is orderPrice minus cardMoney to one decimal, so 99.9 and 10 give
        // "￥89.9".
        goodsPayMoney.setText(String.format("￥%.1f", item.getOrderPrice() - item.getCardMoney()));

        // Sets the visibility both ways on every bind, so a recycled row never keeps the previous
        // order's buttons.
        btnRelative.setVisibility(item.getStatus() == 1? View.VISIBLE:View.GONE);

        // The listener captures this row's order, so the activity receives the full FreeOrder
        // object.
        sendOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.sendOrder(item);
            }
        });

        return convertView;
    }

}
