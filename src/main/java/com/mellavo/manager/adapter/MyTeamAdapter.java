/*
 * Lists GroupBean team records in item_my_team rows, each with the leader name, a product image, a
 * price labelled by team type, a coloured status badge and the creation time. The constructor
 * fills a code-to-label map that getView reads for the badge text. Two buttons per row open other
 * screens with the row's group id. The red one is started for a result, so the adapter's Context
 * must be an Activity.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.TeamDetailsActivity;
import com.mellavo.manager.activity.TeamOrderActivity;
import com.mellavo.manager.http.entry.GroupBean;
import com.mellavo.manager.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamAdapter extends BaseAdapter {

    private Context context;
    private List<GroupBean> listData;
    /**
     * Maps a status code to its label. The constructor fills it once with codes 0 to 4 and 100.
     */
    private Map<Integer, String> statusMap = new HashMap<>();

    public MyTeamAdapter(Context context) {
        this.context = context;
        statusMap.put(0, "新建拼团");
        statusMap.put(1, "正在拼团");
        statusMap.put(2, "组团成功");
        statusMap.put(3, "完成发货");
        statusMap.put(4, "完成");
        statusMap.put(100, "已经退款");
    }

    public void setListData(List<GroupBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GroupBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_team, null);
        }
        TextView teamerName = ViewHolder.get(convertView, R.id.teamer_name);
        ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
        ImageView teamType = ViewHolder.get(convertView, R.id.team_type);
        TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        TextView teamText = ViewHolder.get(convertView, R.id.team_text);
        TextView teamPrice = ViewHolder.get(convertView, R.id.team_price);
        TextView teamStatus = ViewHolder.get(convertView, R.id.team_status);
        TextView blackBtn = ViewHolder.get(convertView, R.id.black_btn);
        TextView redBtn = ViewHolder.get(convertView, R.id.red_btn);
        TextView createTime = ViewHolder.get(convertView, R.id.create_time);

        final GroupBean item = getItem(position);

        teamerName.setText(item.getTeamerName());
        ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
        // The product image is a square with side W/6, so 180 when W is 1080.
        para.height = (int) (BaseActivity.W * 0.166666666666666666666667f);
        para.width = (int) (BaseActivity.W * 0.166666666666666666666667f);
        goodsImage.setLayoutParams(para);
        Glide.with(context)
                .load(item.getGoodsImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(goodsImage);
        // Type 1 picks the first badge drawable and price label; any other type picks the second.
        teamType.setBackgroundResource(item.getType() == 1 ? R.drawable.team_type_1 : R.drawable.team_type_2);
        goodsName.setText(item.getGoodsName());
        if (item.getType() == 1) {
            teamText.setText("人数团购买价：");
        } else {
            teamText.setText("返利团购买价：");
        }

        // Two decimals in the default locale, so 12.5 shows as 12.50.
        teamPrice.setText(String.format("%.2f", item.getTeamPrice()));
        // A status with no entry in the map gets null from get.
        teamStatus.setText(statusMap.get(item.getStatus()));
        // Colour bands: 0 and 1 are blue, 2 is yellow, and 3, 4, 100 or any other code is red.
        if (item.getStatus() < 2) {
            teamStatus.setBackgroundResource(R.drawable.blue_team_bg);
        } else if (item.getStatus() == 2) {
            teamStatus.setBackgroundResource(R.drawable.yellow_team_bg);
        } else {
            teamStatus.setBackgroundResource(R.drawable.red_team_bg);
        }

        // createTime must have at least 19 characters; only those are shown.
        createTime.setText(item.getCreateTime().substring(0, 19));

        blackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the group id under the key "groupId".
                Intent intent = new Intent(context, TeamDetailsActivity.class);
                intent.putExtra("groupId", item.getGroupId());
                context.startActivity(intent);
            }
        });

        redBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with request code 2, so the hosting activity's
                // onActivityResult receives it. The cast means the context given to the
                // constructor must be an Activity.
                Intent intent = new Intent(context, TeamOrderActivity.class);
                intent.putExtra("groupId", item.getGroupId());
                ((Activity)context).startActivityForResult(intent, 2);
            }
        });

        return convertView;
    }

}
