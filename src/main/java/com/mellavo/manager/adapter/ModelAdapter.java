/*
 * Shows templates as list rows for ModelActivity. Each row loads the template's big image as a
 * Bitmap and resizes the view to the image's aspect ratio. It also labels free templates and sends
 * the look and buy taps back to the activity. Rows are reused, so each row keeps its Glide target
 * as a view tag and clears it before a new load. This stops a late result from the previous
 * position from landing in the reused row.
 */
package com.mellavo.manager.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ModelActivity;
import com.mellavo.manager.http.entry.Template;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class ModelAdapter extends BaseAdapter {

    protected ModelActivity context;
    private List<Template> listData;

    public ModelAdapter(ModelActivity context) {
        this.context = context;
    }

    public void setListData(List<Template> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Template getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            // When root is null, LayoutInflater ignores the attachToRoot flag and returns the
            // inflated layout root.
            view = LayoutInflater.from(context).inflate(R.layout.all_model_cell, null, true);
        }

        ImageView bigImage = ViewHolder.get(view, R.id.template_big_image);
        TextView name = ViewHolder.get(view, R.id.template_is_name);
        ImageView buy = ViewHolder.get(view, R.id.template_buy);
        View look = ViewHolder.get(view, R.id.template_look);

        Template template = getItem(i);
        // The tag is keyed by R.id.template_big_image, so it holds the target from this view's
        // previous bind, if there was one.
        Object previous = bigImage.getTag(R.id.template_big_image);
        if (previous instanceof SimpleTarget) {
            // Clearing cancels the old request, so its onResourceReady will not overwrite this
            // bind's image.
            Glide.clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ViewGroup.LayoutParams params = bigImage.getLayoutParams();
                // The width is 0.7 of BaseActivity.W and the height follows the bitmap's ratio.
                // With W at 1080 it is 756 wide, and an 800-high by 600-wide bitmap gives about
                // 1008 high.
                params.height = (int) (BaseActivity.W * 0.7 * ((float) resource.getHeight() / resource.getWidth()));
                params.width = (int) (BaseActivity.W * 0.7);
                bigImage.setLayoutParams(params);
                bigImage.setImageBitmap(resource);
            }
        };
        // The target is stored before the load starts, so the next bind of this view can always
        // find and clear it.
        bigImage.setTag(R.id.template_big_image, target);
        Glide.with(context).load(template.getBigImage()).asBitmap().into(target);

        // Only isFree exactly 1 adds "(免费)" and the template_add icon; every other value shows the
        // plain name with template_buy.
        if (template.getIsFree() == 1) {
            name.setText(template.getName() + "(免费)");
            buy.setBackgroundResource(R.drawable.template_add);
        } else {
            name.setText(template.getName());
            buy.setBackgroundResource(R.drawable.template_buy);
        }

        // Listeners are replaced on every bind and capture this row's template, so a reused row
        // never acts on its previous entry.
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.lookTemplate(template);
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {    //免费的就直接获得添加，不是免费的就购买
                context.getTemplateTypes(template);
            }
        });

        return view;
    }
}
