/*
 * Binds a list of purchase records to rows, one BatchHistory per row, and groups them under day
 * headers. setListData replaces the list and refreshes the view; until it is called the adapter
 * reports zero rows. Each getView inflates a row only when no recycled one is given, then looks up
 * its views through ViewHolder and rebinds every field, the date header included.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.model.BatchHistory;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class BatchHistoryAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setListData is called; the list is held by reference, so later changes to it show
     * after the next refresh.
     */
    private List<BatchHistory> listData;

    public BatchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<BatchHistory> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BatchHistory getItem(int position) {
        return listData.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.item_batch_history, null);

        TextView payDate = ViewHolder.get(convertView, R.id.pay_date);
        ImageView userImage = ViewHolder.get(convertView, R.id.user_image);
        ImageView userImageBg = ViewHolder.get(convertView, R.id.user_image_bg);
        TextView userName = ViewHolder.get(convertView, R.id.user_name);
        TextView userIp = ViewHolder.get(convertView, R.id.user_ip);
        TextView goCishu = ViewHolder.get(convertView, R.id.go_cishu);
        TextView payTime = ViewHolder.get(convertView, R.id.pay_time);

        BatchHistory item = getItem(position);

        // Visibility is reset on each bind because rows are recycled. Row 0 always shows its date;
        // a later row shows it only when its day differs from the row above it in the list.
        payDate.setText(item.payTime.substring(0, 10));
        payDate.setVisibility(View.GONE);
        if (position == 0) {
            payDate.setVisibility(View.VISIBLE);
        } else {
            if (!item.payTime.substring(0, 10).equals(getItem(position - 1).payTime.substring(0, 10))) {
                payDate.setVisibility(View.VISIBLE);
            }
        }

        // One LayoutParams object sizes both the avatar and its background as squares of W times
        // one ninth; for W of 1080 that is about 120.
        ViewGroup.LayoutParams para = userImage.getLayoutParams();
        para.height = (int) (BaseActivity.W * 0.11111111111111111111111111111111f);
        para.width = (int) (BaseActivity.W * 0.11111111111111111111111111111111f);
        userImage.setLayoutParams(para);
        userImageBg.setLayoutParams(para);

        // Both an empty string and the literal text null count as no avatar; the drawable is
        // cleared first so a recycled row does not keep the previous user's image.
        if (!item.userImage.equals("") && !item.userImage.equals("null")) {
            WDApplication.bitmapUtils.display(userImage, item.userImage.replace("YM0000", "240X240"));
        } else {
            userImage.setImageDrawable(null);
            userImage.setBackgroundResource(R.drawable.user_image_ico);
        }

        userName.setText(item.userName);
        // Strips "&nbsp;" entities from the IP text before showing it in parentheses.
        userIp.setText("(" + (item.ip.replace("&nbsp;", "")) + ")");
        goCishu.setText("" + item.gocishu);
        // The row time shows the first 19 characters of payTime, more than the 10 used for the day
        // key.
        payTime.setText(item.payTime.substring(0, 19));

        return convertView;
    }
}
