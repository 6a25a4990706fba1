/*
 * Shows a list of image address strings, one full-width picture per row. setListData swaps in the
 * list and redraws. getView reuses or inflates a row, sets the image to screen width with a free
 * height, and loads the large size through Glide.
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
 * The detail images of a product on the product details screen, one full-width picture per row,
 * each keeping its own aspect ratio.
 */
public class PurProImagesAdapter extends BaseAdapter {

    private Context context;
    private List<String> listData;

    public PurProImagesAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list set yet there are no rows.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public String getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; rows carry no stable id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ac_ad_image, null);
        }
        ImageView image = ViewHolder.get(view, R.id.imageview);

        // Full screen width; the height follows the picture.
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = BaseActivity.W;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(lp);
        // Without adjusted bounds a wrapped height would not follow the width. With them, a
        // 640×480 picture at W = 1080 gets a height of 1080 × 480 / 640 = 810.
        image.setAdjustViewBounds(true);

        // "YM0000" becomes "640X640". fitCenter scales the whole picture without cropping, unlike
        // the thumbnails' centerCrop.
        Glide.with(context)
                .load(getItem(position).replace("YM0000", "640X640"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .fitCenter()
                .into(image);
        return view;
    }
}
