/*
 * Renders reviews of goods for FreeEvaluationActivity, one row per FreeGoodsEvaluate. Each bind
 * fills in the goods name, the reviewer avatar and masked name, a rating badge, the review text
 * and send time, an optional grid of review pictures and, when there is one, the reply block.
 * Tapping a picture opens AppointPhotosActivity with all of the review's pictures. Tapping the
 * reply prompt on an unreplied review calls the activity's reply method with the review id.
 */
package com.mellavo.manager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AppointPhotosActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.FreeEvaluationActivity;
import com.mellavo.manager.http.entry.FreeGoodsEvaluate;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;

import java.util.Arrays;
import java.util.List;

public class FreeEvaluationAdapter extends BaseAdapter {

    private List<FreeGoodsEvaluate> listData;
    private FreeEvaluationActivity context;


    public FreeEvaluationAdapter(FreeEvaluationActivity context) {
        this.context = context;
    }

    public void setListData(List<FreeGoodsEvaluate> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FreeGoodsEvaluate getItem(int position) {
        // Relies on getCount to keep the position inside the list; a null list is never indexed
        // because the count is then 0.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation, null);
        }

        final RelativeLayout needReplyRelative = ViewHolder.get(convertView, R.id.need_reply_relative);
        final TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
        final ImageView userLogo = ViewHolder.get(convertView, R.id.user_logo);
        final ImageView userLogoTemp = ViewHolder.get(convertView, R.id.user_logo_temp);
        final TextView userName = ViewHolder.get(convertView, R.id.user_name);
        final TextView goodsEvaluate = ViewHolder.get(convertView, R.id.goods_evaluate);
        final TextView userEvaluateContent = ViewHolder.get(convertView, R.id.user_evaluate_content);
        final TextView userSendTime = ViewHolder.get(convertView, R.id.user_send_time);
        final RelativeLayout replyRelative = ViewHolder.get(convertView, R.id.reply_relative);
        final TextView replyTime = ViewHolder.get(convertView, R.id.reply_time);
        final TextView replyContent = ViewHolder.get(convertView, R.id.reply_content);
        final MyGridView evaluatePicsGrid = ViewHolder.get(convertView, R.id.evaluate_pics_grid);

        final FreeGoodsEvaluate item = getItem(position);

        //商品名称
        goodsName.setText(item.getGoodsName());

        //设置头像高宽
        ViewGroup.LayoutParams layoutParams = userLogo.getLayoutParams();
        // The avatar is one ninth of BaseActivity.W on each side: W = 1080 gives 120 by 120.
        layoutParams.height = (int) (BaseActivity.W * 0.1111111111111111f);
        layoutParams.width = (int) (BaseActivity.W * 0.1111111111111111f);
        userLogo.setLayoutParams(layoutParams);

        //设置尖角高宽
        layoutParams = userLogoTemp.getLayoutParams();
        // The pointer under the avatar is as wide as the avatar and a quarter of its height: with
        // W = 1080 it is 120 by 30.
        layoutParams.height = (int) (BaseActivity.W * 0.02777777777777778f);
        layoutParams.width = (int) (BaseActivity.W * 0.1111111111111111f);
        userLogoTemp.setLayoutParams(layoutParams);

        //加载用户图片
        Glide.with(context).load(item.getUserImage().isEmpty() ? R.drawable.user_logo : item.getUserImage()).placeholder(R.drawable.user_logo).error(R.drawable.user_logo).into(userLogo);

        //评价标记
        if (item.getType() == 0) {
            // Type codes 0, 1 and 2 each pick a label and a background drawable; these three codes
            // are the only ones handled.
            goodsEvaluate.setText("差评");
            goodsEvaluate.setBackgroundResource(R.drawable.btn_bg_black_4d5_radius);
        }else if (item.getType() == 1){
            goodsEvaluate.setText("中评");
            goodsEvaluate.setBackgroundResource(R.drawable.btn_bg_yellow_e0a_radius);
        }else if (item.getType() == 2){
            goodsEvaluate.setText("好评");
            goodsEvaluate.setBackgroundResource(R.drawable.btn_bg_red_radius);
        }

        //评价内容
        userEvaluateContent.setText(item.getContent());

        //用户名称
        if (item.getUserName().isEmpty()) {
            // An empty name shows a fixed label. Otherwise only the first character is kept, so
            // Alice shows as A***. The name must not be null.
            userName.setText("新用户");
        } else {
            userName.setText(item.getUserName().substring(0, 1) + "***");
        }

        //评价时间
        userSendTime.setText(BaseActivity.getDateText(BaseActivity.getToday1(),item.getSendTime()));

        // Hidden first, so a recycled row that showed pictures does not keep its grid when this
        // review has none.
        evaluatePicsGrid.setVisibility(View.GONE);
        if (!item.getPics().isEmpty()) {
            evaluatePicsGrid.setVisibility(View.VISIBLE);
            // A new picture adapter is built on every bind and given the comma-split list, so
            // a,b,c yields three cells.
            EvaluatePicAdapter picAdapter = new EvaluatePicAdapter(context);
            evaluatePicsGrid.setAdapter(picAdapter);
            picAdapter.setListData(Arrays.asList(item.getPics().split(",")));

            evaluatePicsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The whole comma-separated string is passed rather than the tapped position,
                    // so the viewer receives every picture in the review.
                    Intent picIntent = new Intent(context,AppointPhotosActivity.class);
                    picIntent.putExtra("images",item.getPics());
                    context.startActivity(picIntent);
                }
            });
        }

        //回复是否可见
        replyRelative.setVisibility(View.GONE);

        //回复框是否可见
        if (item.getIsReply() == 1) {
            // Reply text and time are filled in only here; rows without a reply keep the block
            // hidden from the reset above.
            replyRelative.setVisibility(View.VISIBLE);

            replyContent.setText(item.getReply());
            replyTime.setText(BaseActivity.getDateText(BaseActivity.getToday1(),item.getReplyTime()));
            needReplyRelative.setOnClickListener(null);
        } else {
            // Unreplied rows make the prompt clickable. Replied rows clear its listener.
            needReplyRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.reply(item.getId());
                }
            });
        }

        return convertView;
    }
}
