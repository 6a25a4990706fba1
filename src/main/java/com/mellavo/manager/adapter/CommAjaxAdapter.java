/*
 * Lists commission records. Each row shows the type label set through setCommType, a signed
 * amount, the visit time and a status text chosen from gainStatus.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.CommissionAjax;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CommAjaxAdapter extends BaseAdapter {
	private Context context;
	private List<CommissionAjax> listData;
	/**
	 * Must be set before rows are drawn, because getView calls equals on it. setCommType does not
	 * redraw the list by itself.
	 */
	private String commType;

	public CommAjaxAdapter(Context context) {
		this.context = context;
	}
	
	public void setListData(List<CommissionAjax> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void setCommType(String commType) {
		this.commType = commType;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public CommissionAjax getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_price_details, null);
		}
		
		TextView type = ViewHolder.get(convertView, R.id.price_details_type);
		TextView value = ViewHolder.get(convertView, R.id.price_details_value);
		TextView date = ViewHolder.get(convertView, R.id.price_details_date);
		TextView state = ViewHolder.get(convertView, R.id.price_details_state);
		
		final CommissionAjax item = getItem(position);

		type.setText(commType);

		// Only the exact promotion-income label gets a plus sign. Any other type shows the amount
		// as negative, so 3.5 becomes -3.50.
		if(commType.equals("佣金推广收入")){
			value.setText(String.format("+%.2f",item.getGainMoney()));
		}else {
			value.setText(String.format("-%.2f",item.getGainMoney()));
		}


		date.setText(item.getVisitTime());
		// Statuses 0 and 1 have their own texts. Every other value, including negatives, falls
		// through to the commission-received text.
		if(item.getGainStatus()==0){
			state.setText("用户未付款");
		}else if(item.getGainStatus()==1){
			state.setText("已经付款,未得到佣金");
		}else {
			state.setText("得到佣金");
		}
		
		return convertView;
	}
}
