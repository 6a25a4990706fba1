/*
 * Lists cash cards, showing the holder's user name and one date line per card, and reuses recycled
 * rows.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.CashCardActivity;
import com.mellavo.manager.http.entry.CashDollCard;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CashCardAdapter extends BaseAdapter {
	private CashCardActivity context;
	private List<CashDollCard> listData;

	public CashCardAdapter(CashCardActivity context) {
		this.context = context;
	}
	
	public void setListData(List<CashDollCard> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public CashDollCard getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_card, null);
		}

		TextView userName = ViewHolder.get(convertView, R.id.cash_card_user_name);
		TextView date = ViewHolder.get(convertView, R.id.cash_card_date);

		// Positions are read straight from listData. getCount returns 0 while the list is null, so
		// rows are requested only after setListData.
		CashDollCard item = getItem(position);

		userName.setText(item.getUserName());
		// An isUsed value of 0 shows the creation date with the receive-time label. Any other
		// value shows the use date with the use-time label.
		if(item.getIsUsed()==0){
			date.setText("领用时间："+item.getCreateDate());
		}else {
			date.setText("使用时间："+item.getUseDate());
		}


		return convertView;
	}
}
