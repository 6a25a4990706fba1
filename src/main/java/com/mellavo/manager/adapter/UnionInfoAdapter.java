/*
 * Lists promotion offers in a list view. Each row shows a shop image, the shop name and the money
 * per thousand, plus a button whose label and click action follow the item's state. Rows come from
 * the list given to setListData. A button click changes the item's state in place, calls joinUnion
 * or cancelUnion on the owning PromotionEffectActivity, then redraws the list.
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
import com.mellavo.manager.activity.PromotionEffectActivity;
import com.mellavo.manager.http.entry.UnionInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class UnionInfoAdapter extends BaseAdapter {

    private PromotionEffectActivity context;
    /**
     * Null until setListData runs; getCount reports 0 meanwhile.
     */
    private List<UnionInfo> listData;

    public UnionInfoAdapter(PromotionEffectActivity context) {
        this.context = context;
    }

    public void setListData(List<UnionInfo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public UnionInfo getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so nothing from an
        // earlier item carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_commission, null);
        TextView line = ViewHolder.get(convertView, R.id.line);
        ImageView shopImage = ViewHolder.get(convertView, R.id.shop_image);
        ImageView shopImageBg = ViewHolder.get(convertView, R.id.shop_image_bg);
        TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
        TextView shopRebate = ViewHolder.get(convertView, R.id.shop_rebate);
        TextView rebateText = ViewHolder.get(convertView, R.id.rebate_text);
        TextView commShare = ViewHolder.get(convertView, R.id.comm_share);

        final UnionInfo item = getItem(position);
        // The image is a square one sixth of BaseActivity.W wide: with W at 1080 each side is 180.
        // The image and its background get the same LayoutParams object, so both end up the same
        // size.
        ViewGroup.LayoutParams layoutParams = shopImage.getLayoutParams();
        layoutParams.height = (int) (BaseActivity.W * 0.1666666667f);
        layoutParams.width = (int) (BaseActivity.W * 0.1666666667f);
        shopImage.setLayoutParams(layoutParams);
        shopImageBg.setLayoutParams(layoutParams);

        Glide.with(context).load(item.getShop().getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);

        // The divider is hidden on the first row only.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        shopName.setText(item.getShop().getName());
        shopRebate.setText(item.getThousandTimesOfMoney() + "元");
        rebateText.setText("/千次");

        // States 0 and 2 share the join label; any other state keeps the text of the freshly
        // inflated layout.
        if (item.getState() == -1) {
            commShare.setText("我的推广");
        } else if (item.getState() == 0) {
            commShare.setText("加入推广");
        } else if (item.getState() == 1) {
            commShare.setText("取消推广");
        } else if (item.getState() == 2) {
            commShare.setText("加入推广");
        }
        commShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is set before the activity call, and notifyDataSetChanged rebuilds the
                // rows so the new label shows: state 0 becomes 1 and the button reads 取消推广. State
                // -1 only triggers the redraw.
                if (item.getState() == 0 || item.getState() == 2) {
                    item.setState(1);
                    context.joinUnion(item);
                } else if (item.getState() == 1) {
                    item.setState(2);
                    context.cancelUnion(item);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
