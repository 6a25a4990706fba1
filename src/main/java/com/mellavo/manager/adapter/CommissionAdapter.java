/*
 * Binds a list of CommissionInfo records to rows of a list for CommissionActivity. The activity
 * passes data in through setListData, which triggers a redraw. For each call, getView inflates a
 * new row, sizes the shop image and loads it through Glide, then fills in the shop name and rebate
 * percentage. Rows whose state is not -1 get a share view that calls the activity's share method
 * with that row's record.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CommissionActivity;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CommissionAdapter extends BaseAdapter {

    private List<CommissionInfo> listData;
    private CommissionActivity context;


    public CommissionAdapter(CommissionActivity context) {
        this.context = context;
    }

    public void setListData(List<CommissionInfo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CommissionInfo getItem(int position) {
        // Returns null when the list is absent or the position equals its size; any other
        // out-of-range position is left to List.get.
        if (listData == null || listData.size() == position)
            return null;

        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no listener or
        // visibility from an earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_commission, null);
        final TextView line = ViewHolder.get(convertView, R.id.line);
        final ImageView shopImage = ViewHolder.get(convertView, R.id.shop_image);
        final ImageView shopImageBg = ViewHolder.get(convertView, R.id.shop_image_bg);
        final TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
        final TextView shopRebate = ViewHolder.get(convertView, R.id.shop_rebate);
        final TextView commShare = ViewHolder.get(convertView, R.id.comm_share);

        final CommissionInfo item = getItem(position);

        //设置图片高宽
        ViewGroup.LayoutParams layoutParams = shopImage.getLayoutParams();
        // Each side is one sixth of BaseActivity.W, truncated to an int: with W = 1080 the image
        // is 180 by 180. The same LayoutParams object is then also set on the background image.
        layoutParams.height = (int) (BaseActivity.W * 0.1666666666666667f);
        layoutParams.width = (int) (BaseActivity.W * 0.1666666666666667f);
        shopImage.setLayoutParams(layoutParams);
        shopImageBg.setLayoutParams(layoutParams);

        //加载图片
        Glide.with(context).load(item.getShop().getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);

        // The divider line is hidden only on the first row.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        shopName.setText(item.getShop().getName());
        shopRebate.setText(item.getProportion() + "%");

        // State -1 shows a fixed label with no click handler; any other state makes the view
        // visible and wires it to share this row's item.
        if (item.getState() == -1) {
            commShare.setText("我的推广");
        } else {
            commShare.setVisibility(View.VISIBLE);
            commShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.share(item);
                }
            });
        }

        return convertView;
    }
}
