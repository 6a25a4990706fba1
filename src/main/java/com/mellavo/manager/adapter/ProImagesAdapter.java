/*
 * Shows image paths as item_shop_images grid cells, each a square image loaded with Glide plus a
 * delete overlay. selectIndex switches all cells at once between normal mode and delete mode:
 * setSelectIndex stores the mode and redraws, and getView shows the overlay only when the mode is
 * 1. Each overlay carries its position as a tag, so a click on it can be matched to a path in
 * getListData.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProImagesAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null, but setListData can still set null, which getCount reports as
     * zero cells.
     */
    private List<String> listData = new ArrayList();
    private Context context;

    /**
     * 1 shows the delete overlays; 0 and every other value hide them.
     */
    private int selectIndex = 0;

    public ProImagesAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    public List<String> getListData() {
        return listData;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public String getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_images, null);
        }

        final ImageView logo = ViewHolder.get(view, R.id.shop_images_logo);
        final ImageView delete = ViewHolder.get(view, R.id.shop_images_delete);

        LayoutParams params = logo.getLayoutParams();
        // The logo and the overlay share one params object, so both become squares of W / 3; with
        // W = 1080 each side is 360.
        params.height = BaseActivity.W / 3;
        params.width = BaseActivity.W / 3;

        logo.setLayoutParams(params);
        delete.setLayoutParams(params);

        String path = getItem(position);

        // Set again on every bind, so a recycled cell carries its current position and not the one
        // it was first built for.
        delete.setTag(Integer.valueOf(position));

        // ic_empty shows while the image loads and also when the load fails.
        Glide.with(context).load(path).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(logo);

        if (selectIndex == 1) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }

        return view;
    }
}
