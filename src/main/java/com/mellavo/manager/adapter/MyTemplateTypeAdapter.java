/*
 * Fills my_template_cell rows with TemplateRecord entries for MyModelActivity: a large preview,
 * the name, a corner badge and one of two action buttons. Each bind first hides both buttons and
 * shows the badge, then picks a state. An expired record shows the continue button and the due
 * badge. A record in use shows the use button and the in-use badge. Any other record shows only
 * the use button. Button clicks go back to the activity's selectTemplate or getTemplateTypes.
 */
package com.mellavo.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.MyModelActivity;
import com.mellavo.manager.http.entry.TemplateRecord;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * 模板类别
 */
public class MyTemplateTypeAdapter extends BaseAdapter {

    /**
     * Typed as MyModelActivity, not a plain Context, because the click handlers call its methods.
     */
    protected MyModelActivity context;
    private List<TemplateRecord> listData;

    public MyTemplateTypeAdapter(MyModelActivity context) {
        this.context = context;
    }

    public void setListData(List<TemplateRecord> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TemplateRecord getItem(int position) {
        // There is no null or range check, so the position must lie within getCount().
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, LayoutInflater ignores the attach flag and returns the inflated
            // view unattached.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_template_cell, null, true);
        }
        ImageView use = ViewHolder.get(convertView, R.id.my_template_use);
        ImageView cont = ViewHolder.get(convertView, R.id.my_template_continue);
        ImageView image = ViewHolder.get(convertView, R.id.template_small_iamge);
        TextView name = ViewHolder.get(convertView, R.id.my_template_name);
        ImageView top_right = ViewHolder.get(convertView, R.id.template_top_right);
        final TemplateRecord item = getItem(position);

        ViewGroup.LayoutParams para = image.getLayoutParams();
        // Uses integer halves of BaseActivity.H and W, so with H = 1920 and W = 1080 the preview
        // is 960 tall and 540 wide.
        para.height = BaseActivity.H / 2;
        para.width = BaseActivity.W / 2;
        image.setLayoutParams(para);

        Glide.with(context).load(item.getTemplate().getBigImage()).into(image);
        name.setText(item.getTemplate().getName());
        // Resets all three views before choosing a state so that a recycled row drops the previous
        // record's buttons.
        cont.setVisibility(View.GONE);
        use.setVisibility(View.GONE);
        top_right.setVisibility(View.VISIBLE);
        // isDue is checked first, so a record that is both due and shown gets the due state.
        if (item.getIsDue() == 1) {
            cont.setVisibility(View.VISIBLE);
            top_right.setBackgroundResource(R.drawable.template_due);
        } else if (item.getIsShow() == 1) {
            use.setVisibility(View.VISIBLE);
            top_right.setBackgroundResource(R.drawable.template_useing);
        } else {
            top_right.setVisibility(View.GONE);
            use.setVisibility(View.VISIBLE);
        }

        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A template already in use only shows a toast; any other reaches selectTemplate.
                if (item.getIsShow() == 1) {
                    SCToastUtil.showToast(context, "正在使用....");
                    return;
                }
                context.selectTemplate(item);

            }
        });
        cont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the whole record, not just its id, back to the activity.
                context.getTemplateTypes(item);
            }
        });
        return convertView;
    }
}
