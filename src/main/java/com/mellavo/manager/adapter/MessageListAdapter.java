/*
 * Shows system messages as list rows, each with the send time, a banner image, the title and a
 * read-state colour. setListData swaps in the list and redraws. getView reuses rows but sets every
 * field it touches on each bind.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.SystemMsg;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * 系统消息列表的adapter
 */

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<SystemMsg> listData;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<SystemMsg> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SystemMsg getItem(int i) {
        // Returns null when the list is null or i equals its size; any other index goes to
        // List.get. getView uses the result without a null check, so it relies on i being below
        // getCount.
        return listData == null || listData.size() == i ? null : listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_system_news, null);
        }

        TextView chat_date = ViewHolder.get(view, R.id.chat_date);
        ImageView news_image = ViewHolder.get(view, R.id.news_image);
        TextView news_title = ViewHolder.get(view, R.id.news_title);
        TextView read_msg = ViewHolder.get(view, R.id.read_msg);

        SystemMsg msg = getItem(i);

        // Shows the first 16 characters of the send date, which must be at least that long.
        chat_date.setText(msg.getMsgContent().getSendDate().substring(0, 16));

        ViewGroup.LayoutParams params = news_image.getLayoutParams();
        // The banner spans BaseActivity.W minus 40 and keeps a fixed ratio. With W at 1080 it is
        // 1040 wide and 617 high (1040 × 0.59375 = 617.5, truncated).
        params.height = (int) ((BaseActivity.W - 40) * 0.59375f);
        params.width = BaseActivity.W - 40;
        news_image.setLayoutParams(params);

        // A null or empty image URL falls back to the ic_msg drawable. Otherwise the "YM0000"
        // token is replaced with "480X285", and ic_msg also covers loading and failure.
        Glide.with(context).load(TextUtils.isEmpty(msg.getMsgContent().getImage()) ? R.drawable.ic_msg : msg.getMsgContent().getImage().replace("YM0000", "480X285"))
                .placeholder(R.drawable.ic_msg)
                .error(R.drawable.ic_msg)
                .into(news_image);
        news_title.setText(msg.getMsgContent().getTitle());

        // A readFlag of 0 colours the text black_2; any other value uses black_9.
        read_msg.setTextColor(msg.getReadFlag() == 0 ? context.getResources().getColor(R.color.black_2) : context.getResources().getColor(R.color.black_9));
        return view;
    }
}
