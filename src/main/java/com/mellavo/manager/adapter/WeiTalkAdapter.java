/*
 * Renders a list of WeiTalk posts. Each row shows the title, a reformatted time, read and like
 * counts, an optional image and a share status. Its look, delete and share buttons pass the item
 * or its id back to the owning WeiTalkListActivity. Data comes from setListData, and the two date
 * formats are fields reused for every row.
 */
package com.mellavo.manager.adapter;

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
import com.mellavo.manager.activity.WeiTalkListActivity;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeiTalkAdapter extends BaseAdapter {

    private WeiTalkListActivity context;
    private List<WeiTalk> listData;
    /**
     * The input pattern is exactly 19 characters long, which is why getView cuts the time strings
     * with substring(0, 19) before parsing; newSdf writes the same fields back with 年, 月 and 日
     * after year, month and day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat newSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    public WeiTalkAdapter(WeiTalkListActivity context) {
        this.context = context;
    }

    public void setListData(List<WeiTalk> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public WeiTalk getItem(int position) {
        // Returns null when no list is set or when position equals the size, instead of throwing
        // for that one index.
        return listData == null || listData.size() == position ? null : listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field below is set again for the current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wei_talk, null);
        }
        TextView title = ViewHolder.get(convertView, R.id.wei_talk_title);
        TextView time = ViewHolder.get(convertView, R.id.wei_talk_time);
        TextView page = ViewHolder.get(convertView, R.id.wei_talk_page);
        TextView support = ViewHolder.get(convertView, R.id.wei_talk_support);
        ImageView image = ViewHolder.get(convertView, R.id.wei_talk_image);
        LinearLayout look = ViewHolder.get(convertView, R.id.wei_talk_look);
        LinearLayout delete = ViewHolder.get(convertView, R.id.wei_talk_delete);
        LinearLayout share = ViewHolder.get(convertView, R.id.wei_talk_share);
        TextView shareStatus = ViewHolder.get(convertView, R.id.share_status);

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = (int) (BaseActivity.W * 0.1666666667f);
        layoutParams.width = (int) (BaseActivity.W * 0.1666666667f);
        image.setLayoutParams(layoutParams);
        final WeiTalk item = getItem(position);
        title.setText(item.getTitle());
        try {
            Date parse;
            // An empty update time falls back to the publish time. Whichever string is used needs
            // at least 19 characters, or substring throws.
            if (item.getUpdateTime().length() == 0)
            parse = sdf.parse(item.getPublishTime().substring(0, 19));
            else
                parse = sdf.parse(item.getUpdateTime().substring(0, 19));
            time.setText(newSdf.format(parse));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        page.setText("阅读  " + item.getPageView());
        support.setText("点赞  " + item.getSupportView());

        // Reset to visible first because a recycled row may have hidden it. An empty image URL
        // hides it again, though the Glide load below still runs.
        image.setVisibility(View.VISIBLE);
        if (item.getImage().length() == 0) {
            image.setVisibility(View.GONE);
        }

        Glide.with(context).load(item.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(image);

        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.lookTalk(item.getId());
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.deleteTalk(item.getId());
            }
        });

        // isPass 1 labels the button share, 0 under review and 2 failed. The share click below
        // passes the item whatever its status.
        if (item.getIsPass() == 1) {
            shareStatus.setText("分享");
        } else if (item.getIsPass() == 0) {
            shareStatus.setText("审核中");
        } else if (item.getIsPass() == 2) {
            shareStatus.setText("失败");
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.shareTalk(item);
            }
        });

        return convertView;
    }
}
