/*
 * Draws one date and count pair per DataDetail row on alternating backgrounds, taking each row
 * from the inherited getItem.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.DataDetail;
import com.mellavo.manager.utils.ViewHolder;

public class StatisticDetailAdapter extends BaseListAdapter<DataDetail> {
	
	private Context context;
	
	public StatisticDetailAdapter(Context context){
		this.context = context;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_data, null);
		}
		LinearLayout mDataLinear = ViewHolder.get(view, R.id.data_linear);
		TextView mLeftText = ViewHolder.get(view, R.id.left_text);
		TextView mRightText = ViewHolder.get(view, R.id.right_text);
		
		DataDetail item = getItem(i);
		
		// The first non-empty count wins: visit count, else order count, else order money. A null
		// count passes, since "".equals(null) is false. If all three are empty, no text is set and
		// a recycled view keeps its old text.
		if(!"".equals(item.getVisitCount())) {
			mLeftText.setText(item.getVisitDate());
			mRightText.setText(item.getVisitCount());
		} else if(!"".equals(item.getOrderCount())) {
			mLeftText.setText(item.getOrderDate());
			mRightText.setText(item.getOrderCount());
			
		} else if(!"".equals(item.getOrderMoneyCount())) {
			mLeftText.setText(item.getOrderDate());
			mRightText.setText(item.getOrderMoneyCount());
		}
		
		// Row 0 is white and row 1 light grey (248), alternating from there.
		if (i % 2 == 0) {
			mDataLinear.setBackgroundColor(Color.rgb(255, 255, 255));
		} else {
			mDataLinear.setBackgroundColor(Color.rgb(248, 248, 248));
		}
		
		return view;
	}

}
