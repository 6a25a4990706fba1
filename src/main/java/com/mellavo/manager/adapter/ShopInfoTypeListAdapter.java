/*
 * Shows an array of strings as rows and highlights the row whose index equals selectIndex with
 * orange text and a select background; the other rows get dark gray text and a selector
 * background. getView inflates a cell only when no recycled view is passed in, then updateData
 * fills it through an AQuery bound to that view.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;

public class ShopInfoTypeListAdapter extends BaseAdapter {

	protected Context context;
	protected AQuery aquery;
	private String[] listData;

	/**
	 * Index of the highlighted row. The default -1 matches no position, so no row is highlighted.
	 * Callers set it directly and must refresh the list before the change shows.
	 */
	public int selectIndex = -1;

	public ShopInfoTypeListAdapter(Context context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(String[] listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.length;
	}

	@Override
	public String getItem(int position) {

		return listData[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_type_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View convertView, int position) {

		String shopInfoType = getItem(position);
		AQuery aq = aquery.recycle(convertView);
		int color = context.getResources().getColor(
				position == selectIndex ? R.color.orange : R.color.dark_gray);
		aq.id(R.id.type_item_name).text(shopInfoType).textColor(color);
		convertView
				.setBackgroundResource(position == selectIndex ? R.drawable.bg_type_select
						: R.drawable.selector_type_list);
	}
}
