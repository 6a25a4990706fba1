/*
 * Shows the members of a group as list rows for TeamDetailsActivity. The activity hands in the
 * list through setListData, which stores it and triggers a redraw. getView then fills a reused or
 * newly inflated row for each entry. In each row it sizes the avatar from BaseActivity.W, loads
 * the avatar through Glide, and switches the badge, colours and label prefixes depending on
 * getTeamerOrder.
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
import com.mellavo.manager.activity.TeamDetailsActivity;
import com.mellavo.manager.http.entry.GroupUserBean;
import com.mellavo.manager.utils.GlideCircleTransform;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class GroupUserAdapter extends BaseAdapter {

    /**
     * The concrete activity type is held, but getView only uses it as a Context for inflation,
     * Glide and colour lookups.
     */
    private TeamDetailsActivity context;
    /**
     * Null until setListData is called. getCount treats null as an empty list, but getItem and
     * getView assume a non-null list and an index below getCount.
     */
    private List<GroupUserBean> listData;

    public GroupUserAdapter(TeamDetailsActivity context) {
        this.context = context;
    }

    public void setListData(List<GroupUserBean> listData) {
        this.listData = listData;
        // The list is kept by reference. If the caller changes it later, the list only redraws
        // after another notify call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GroupUserBean getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reusing the convert view is fine here because both branches below set every background,
        // colour and text. A reused row therefore keeps no styling from its previous position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_user, null);
        }

        RelativeLayout user_relative = ViewHolder.get(view, R.id.user_relative);
        ImageView user_logo = ViewHolder.get(view, R.id.user_logo);
        ImageView user_logo_bg = ViewHolder.get(view, R.id.user_logo_bg);
        ImageView teamer_order = ViewHolder.get(view, R.id.teamer_order);
        TextView user_name = ViewHolder.get(view, R.id.user_name);
        TextView pay_time = ViewHolder.get(view, R.id.pay_time);
        TextView buy_count = ViewHolder.get(view, R.id.buy_count);

        GroupUserBean bean = getItem(i);

        // The logo and its background share one LayoutParams object, so they always stay the same
        // square. With BaseActivity.W at 1080, each side is about 140 px.
        ViewGroup.LayoutParams params = user_logo.getLayoutParams();
        params.height = (int) (BaseActivity.W * 0.12962963f);
        params.width = (int) (BaseActivity.W * 0.12962963f);
        user_logo.setLayoutParams(params);
        user_logo_bg.setLayoutParams(params);

        // Replaces the "YM0000" token in the avatar URL with "430X430" before loading. The
        // group_user_logo drawable is shown while loading and if the load fails.
        Glide.with(context).load(bean.getUserImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.group_user_logo)
                .error(R.drawable.group_user_logo)
                .centerCrop().transform(new GlideCircleTransform(context))
                .into(user_logo);

        // The badge uses teamer_order_0 only for order 0, while the styling below treats only
        // exactly 1 as the leader. A value such as 2 therefore gets the teamer_order_1 badge with
        // the 团员 styling.
        teamer_order.setBackgroundResource(bean.getTeamerOrder() == 0 ? R.drawable.teamer_order_0 : R.drawable.teamer_order_1);
        if (bean.getTeamerOrder() == 1) {
            user_relative.setBackgroundColor(context.getResources().getColor(R.color.black_58));
            user_name.setTextColor(context.getResources().getColor(R.color.white));
            user_name.setText("团长：" + bean.getUserName());
            pay_time.setTextColor(context.getResources().getColor(R.color.white_e4));
            // Keeps the first 19 characters of the pay time. The string must be at least that
            // long, or subSequence throws.
            pay_time.setText("开团时间：" + bean.getPayTime().subSequence(0, 19));
            // The quantity is shown with the 人次 suffix, for example 3 becomes "3人次".
            buy_count.setText(bean.getQuantity() + "人次");
            buy_count.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            user_relative.setBackgroundColor(context.getResources().getColor(R.color.white));
            user_name.setTextColor(context.getResources().getColor(R.color.black_2));
            user_name.setText("团员：" + bean.getUserName());
            pay_time.setTextColor(context.getResources().getColor(R.color.black_6));
            pay_time.setText("参团时间：" + bean.getPayTime().subSequence(0, 19));
            buy_count.setText(bean.getQuantity() + "人次");
            buy_count.setTextColor(context.getResources().getColor(R.color.black_2));
        }

        return view;
    }
}
