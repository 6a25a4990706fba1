/*
 * Supplies cells for a home-screen function grid or list. Cell i shows drawable resource
 * listData[i] as its icon background and names[i] as its label, reuses convertView when one is
 * given, and becomes a blank placeholder when its name is empty.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 首页下部功能适配器
 */

public class HomeBottomAdapter extends BaseAdapter {

    private Context context;
    private int[] listData;
    private String[] names;

    public HomeBottomAdapter(Context context, int[] listData, String[] names) {
        this.context = context;
        this.listData = listData;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count comes from listData alone, so names must have at least as many entries or
        // getView fails with an index error.
        return listData.length;
    }

    @Override
    public Integer getItem(int position) {
        return listData[position];
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.home_func_cell, null);
        }

        ImageView ico = ViewHolder.get(convertView, R.id.function_ico);
        TextView name = ViewHolder.get(convertView, R.id.function_name);

        ico.setBackgroundResource(getItem(position));
        name.setText(names[position]);

        // An empty label hides the icon with INVISIBLE, so the cell still keeps its slot in the
        // layout.
        if (names[position].equals("")){
            ico.setVisibility(View.INVISIBLE);
        } else {
            // This reset is needed because a recycled view may still be hidden from the earlier
            // position it showed.
            ico.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
