/*
 * Adapter for a two-column history table, date and count, built from ShopVisitor records. The same
 * row layout serves visit counts, order counts and order totals, depending on which fields a
 * record fills.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.model.ShopVisitor;

import java.util.List;

public class DataHistoryAdapter extends BaseAdapter {
	protected Context context;
	protected AQuery aquery;
	private List<ShopVisitor> listData;

	public DataHistoryAdapter(Context context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<ShopVisitor> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public ShopVisitor getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.data_history_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}
	
	private TextView date;
	private TextView person;
	public void updateData(View view, int position) {
		final ShopVisitor item = getItem(position);
		
		AQuery aq = aquery.recycle(view);
		// Looked up again on each bind so they refer to this row's text views.
		date = aq.id(R.id.tv_date).getTextView();
		person = aq.id(R.id.tv_person).getTextView();
		
		if(!"".equals(item.visitDate)) {
			// Visit data wins when visitDate is anything but the empty string, null included;
			// otherwise orderCount, then orderMoneyCount, is shown next to orderDate, each skipped
			// only when it equals the empty string.
			date.setText(item.visitDate);
			person.setText(item.visitCount+"");
		} else if(!"".equals(item.orderCount)) {
			date.setText(item.orderDate);
			person.setText(item.orderCount+"");
		} else if(!"".equals(item.orderMoneyCount)) {
			date.setText(item.orderDate);
			person.setText(item.orderMoneyCount+"");
		}
	}

}
