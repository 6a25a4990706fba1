/*
 * Shows a list of image address strings as square thumbnail cells. setListData swaps in the list
 * and redraws. getView reuses or inflates a cell, hides its extra marks, sizes the image and hands
 * the address to Glide.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Thumbnails of the pictures a buyer attached to one evaluation. The row's grid handles taps.
 */
public class EvaluatePicAdapter extends BaseAdapter {

    private Context context;
    private List<String> listData;

    public EvaluatePicAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list set yet the grid is simply empty.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public String getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_images, null);
        }

        ImageView logo = ViewHolder.get(view, R.id.shop_images_logo);
        // Both marks are hidden on each bind, so every cell shows only the picture.
        ViewHolder.get(view, R.id.shop_images_delete).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.shop_images_select).setVisibility(View.GONE);

        // Square of a fifth of W: 1080 gives 216.
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        params.height = BaseActivity.W / 5;
        params.width = BaseActivity.W / 5;
        logo.setLayoutParams(params);

        // The "YM0000" token becomes "240X240" to ask for the small size; an address without the
        // token loads as it is. ic_empty shows while loading or on failure, and centerCrop fills
        // the square.
        Glide.with(context)
                .load(getItem(position).replace("YM0000", "240X240"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(logo);

        return view;
    }
}
