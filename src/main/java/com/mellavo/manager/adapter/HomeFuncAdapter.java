/*
 * Fills the home-screen function grid cells, using the getItem inherited from BaseListAdapter for
 * each BottomItem. A cell with imageIndex 0 shows its configured functionLogo and functionName.
 * Any other imageIndex is passed to Glide as the icon and paired with imageName. A badge is chosen
 * by type, and type 2 cells can also show a red dot driven by a per-shop preference flag.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 首页功能区adapter
 */
public class HomeFuncAdapter extends BaseListAdapter<BottomItem> {

    private Context context;

    public HomeFuncAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_func_cell, null);
        }
        RelativeLayout func_relative = ViewHolder.get(convertView, R.id.func_relative);
        ImageView function_ico = ViewHolder.get(convertView, R.id.function_ico);
        ImageView function_hot = ViewHolder.get(convertView, R.id.function_hot);
        TextView function_name = ViewHolder.get(convertView, R.id.function_name);
        TextView red_circle = ViewHolder.get(convertView, R.id.red_circle);

        BottomItem item = getItem(position);

        ViewGroup.LayoutParams params = function_ico.getLayoutParams();
        // The icon is slightly taller than it is wide. With BaseActivity.W at 1080 that is about
        // 75 by 70 px.
        params.height = (int) (BaseActivity.W * 0.06944445f);
        params.width = (int) (BaseActivity.W * 0.06481481f);
        function_ico.setLayoutParams(params);

        // When imageIndex is non-zero, the int itself goes to Glide.load in place of the
        // functionLogo URL. The same test picks the label on the next line.
        Glide.with(context).load(item.getImageIndex() == 0 ? item.getFunctionLogo() : item.getImageIndex())
                .centerCrop().into(function_ico);
        function_name.setText(item.getImageIndex() == 0 ? item.getFunctionName() : item.getImageName());
        // The red dot is hidden on every bind because the convert view is reused. Only the type 2
        // branch below can turn it back on.
        red_circle.setVisibility(View.GONE);

        // Type 0 hides the badge and any other type shows it. Types 1, 2 and 3 each set their own
        // drawable below.
        function_hot.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);

        // An entry with a non-zero imageIndex and an empty imageName becomes INVISIBLE, so it
        // keeps its grid slot. That case requires getImageName to be non-null.
        func_relative.setVisibility(item.getImageIndex() != 0 && item.getImageName().isEmpty() ? View.INVISIBLE : View.VISIBLE);

        if (item.getType() == 1) {
            function_hot.setBackgroundResource(R.drawable.home_func_hot);
        } else if (item.getType() == 2) {
            function_hot.setBackgroundResource(R.drawable.mp_new_ico);

            // The key joins "newTeamOrder" with BaseActivity.shopId, so the flag is per shop;
            // shopId 12 reads "newTeamOrder12". The dot appears only when the stored value is
            // exactly 1.
            if (PreferenceUtil.readIntValue(context, "newTeamOrder" + BaseActivity.shopId) == 1) {
                red_circle.setVisibility(View.VISIBLE);
            }

        } else if (item.getType() == 3) {
            function_hot.setBackgroundResource(R.drawable.mp_hot_ico);
        }

        return convertView;
    }
}
