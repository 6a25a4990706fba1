/*
 * Draws category tabs, each a name over a thin underline, and highlights the tab whose id matches
 * the value passed to selectIndex. Row views are cached in a Holder stored as the view tag, so
 * recycled rows skip the findViewById lookups.
 */
package com.mellavo.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.Category;

import java.util.List;

/**
 * 
 * 分类的adapter
 * 
 */
public class CategoryAdapter extends BaseAdapter {

	private Context context;
	private List<Category> listData;
	/**
	 * Id of the highlighted category, compared with Category.getId(); starts at 0.
	 */
	private long index = 0;

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	public void setListData(List<Category> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Category getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void selectIndex(long index) {
		this.index = index;
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;

		if (convertView == null) {
			holder = new Holder();

			convertView = LayoutInflater.from(context).inflate(R.layout.search_key_cell, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.link_keys_layout);
			holder.bottom_layout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
			holder.name = (TextView) convertView.findViewById(R.id.link_key);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final Category item = getItem(position);
		holder.name.setText(item.getName());

		// The underline is 2 px high, and its width grows with the name length using integer
		// division. With W of 1080 and a four-character name, the width is 67 + 22 × 4 = 155 px.
		holder.bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(BaseActivity.W / 16 + (BaseActivity.W / 48) * item.getName().length(), 2));

		// The matching tab gets a pink underline and the selected state. Every other tab is reset
		// to a white underline and unselected, which clears leftovers on recycled rows.
		if (index == item.getId()) {
			holder.layout.setSelected(true);
			holder.bottom_layout.setBackgroundColor(Color.rgb(255, 140, 179));
		} else {
			holder.layout.setSelected(false);
			holder.bottom_layout.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		return convertView;
	}

	private class Holder {

		private LinearLayout layout;
		private LinearLayout bottom_layout;
		private TextView name;

	}

}
