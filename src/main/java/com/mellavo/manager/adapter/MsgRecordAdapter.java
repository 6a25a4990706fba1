/*
 * Binds SystemMsgContent records to rows of item_msg_record for MsgRecordActivity, which it keeps
 * so the row buttons can call back into it. The activity hands data in through setListData, which
 * swaps the list and refreshes the list view. getView then reformats each send date, sizes and
 * loads the image, and wires the look and delete buttons to the record's id.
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
import com.mellavo.manager.activity.MsgRecordActivity;
import com.mellavo.manager.http.entry.SystemMsgContent;
import com.mellavo.manager.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgRecordAdapter extends BaseAdapter {
    private MsgRecordActivity context;
    private List<SystemMsgContent> listData;
    /**
     * Parses the first 19 characters of a send date; newSdf writes the same instant again in a
     * pattern with Chinese year, month and day markers. Both belong to this adapter and are used
     * only from getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat newSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");


    public MsgRecordAdapter(MsgRecordActivity context) {
        this.context = context;
    }

    public void setListData(List<SystemMsgContent> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SystemMsgContent getItem(int position) {

        // Returns null for a missing list or for a position equal to the size; any other
        // out-of-range position reaches List.get and throws.
        if (listData == null || listData.size() == position) {
            return null;
        }
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when the ListView offers no recycled row; otherwise the old row's views
        // are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_msg_record, null);
        }

        TextView title = ViewHolder.get(convertView, R.id.wei_talk_title);
        TextView time = ViewHolder.get(convertView, R.id.wei_talk_time);
        ImageView image = ViewHolder.get(convertView, R.id.wei_talk_image);
        LinearLayout look = ViewHolder.get(convertView, R.id.wei_talk_look);
        LinearLayout delete = ViewHolder.get(convertView, R.id.wei_talk_delete);

        ViewGroup.LayoutParams para = image.getLayoutParams();
        // The thumbnail is a square with side W/6, so if BaseActivity.W is 1080 the side is 180.
        para.height = (int) (BaseActivity.W * 0.166666666666666666666667f);
        para.width = (int) (BaseActivity.W * 0.166666666666666666666667f);
        image.setLayoutParams(para);

        final SystemMsgContent item = getItem(position);

        title.setText(item.getTitle());
        try {
            // sendDate must have at least 19 characters. If parsing fails, the time text keeps
            // whatever it held before.
            Date sDate = sdf.parse(item.getSendDate().substring(0, 19));
            time.setText(newSdf.format(sDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reset to visible because a recycled row may have been hidden for an earlier record that
        // had no image.
        image.setVisibility(View.VISIBLE);

        if (item.getImage().length() == 0) {
            image.setVisibility(View.GONE);
        }


        // Loads the URL with each "YM0000" replaced by "430X430", showing ic_empty while loading
        // and on error.
        Glide.with(context)
                .load(item.getImage().replace("YM0000","430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(image);

        // Each bind sets a new listener over the old one, so a recycled row always acts on the
        // record it now shows.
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

        return convertView;
    }
}
