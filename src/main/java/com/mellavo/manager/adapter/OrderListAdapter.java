/*
 * Lists MyOrder records in item_order_details rows. Each row has the image of the order's first
 * ContentInfo, the buyer's name and phone, the total with postage, a shortened date, a status
 * label and, when positive, the brokerage. setListData swaps the list and refreshes the view.
 * getView reads everything it needs from the item at that position.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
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
import com.mellavo.manager.http.entry.ContentInfo;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrder> listData;
    /**
     * Status labels indexed by getOrderStatus, so that value must lie between 0 and 3 or the
     * lookup throws.
     */
    private String[] orderStatus = {"待付款", "待发货", "待收货", "订单完成"};

    public OrderListAdapter(Context context) {
        this.context = context;
    }
    public void setListData(List<MyOrder> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public MyOrder getItem(int position) {
        // There is no null or range check, so the position must lie within getCount().
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View thisView, ViewGroup parent) {

        if(thisView == null){
            thisView = LayoutInflater.from(context).inflate(R.layout.item_order_details, null);
        }
        ImageView order_pro_logo = ViewHolder.get(thisView,R.id.order_pro_logo);
        TextView order_user_name = ViewHolder.get(thisView,R.id.order_user_name);
        TextView order_pro_price = ViewHolder.get(thisView, R.id.order_pro_price);
        TextView order_user_phone = ViewHolder.get(thisView,R.id.order_user_phone);
        TextView order_date = ViewHolder.get(thisView,R.id.order_date);
        TextView order_status = ViewHolder.get(thisView,R.id.order_status);
        LinearLayout brokerage_linear = ViewHolder.get(thisView,R.id.order_brokerage_linear);
        TextView order_brokerage = ViewHolder.get(thisView,R.id.order_brokerage);

        final MyOrder item = getItem(position);

        // Only the first entry is shown, so getContentInfos must be non-empty; the cast means its
        // elements are ContentInfo.
        final ContentInfo info = (ContentInfo) item.getContentInfos().get(0);


        ViewGroup.LayoutParams para= order_pro_logo.getLayoutParams();

        // The logo is a square with side W*5/27; with W = 1080 that is 200.
        para.height = (int) (BaseActivity.W * 0.185185185185185185185185f);
        para.width = (int) (BaseActivity.W * 0.185185185185185185185185f);
        order_pro_logo.setLayoutParams(para);

        Glide.with(context)
                .load(info.getImage().replace("YM0000","430X430"))
                .error(R.drawable.ic_empty)
                .placeholder(R.drawable.ic_empty)
                .centerCrop()
                .into(order_pro_logo);

        order_user_name.setText(item.getUserName());


        // The total adds the money and postage and shows two decimals: 100 and 8.5 give "￥108.50".
        order_pro_price.setText(String.format("￥%.2f", item.getMoney()+item.getPostPay()));

        order_user_phone.setText(item.getUserPhone());

        // A non-empty date keeps characters 5 to 15. For a "yyyy-MM-dd HH:mm:ss" value that leaves
        // "MM-dd HH:mm", so the date needs at least 16 characters.
        if (!item.getDate().equals(""))
            order_date.setText(item.getDate().substring(5, 16));
        else
            order_date.setText("");

        order_status.setText(orderStatus[item.getOrderStatus()]);

        // Hides the brokerage row first so that a recycled row shows it only when this order's
        // brokerage is above zero.
        brokerage_linear.setVisibility(View.GONE);

        if(item.getBrokerage() > 0) {
            brokerage_linear.setVisibility(View.VISIBLE);
            order_brokerage.setText(String.format("￥%.2f", item.getBrokerage()));
        }

        return thisView;
    }


}
