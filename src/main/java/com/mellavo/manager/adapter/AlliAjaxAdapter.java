/*
 * Lists AllianceAjax records as money-detail rows whose type label, amount sign and state text all
 * come from allianceType or fixed text rather than the record. Each record gives only the amount
 * and the visit time. setAllianceType must be called before rows are drawn, since getView calls
 * equals on it.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.AllianceAjax;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class AlliAjaxAdapter extends BaseAdapter{
	private Context context;
	private List<AllianceAjax> listData;
	private String allianceType;
	
	public AlliAjaxAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setListData(List<AllianceAjax> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void setAllianceType(String allianceType) {
		this.allianceType = allianceType;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setListData.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public AllianceAjax getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_price_details, null);
		}
		
		TextView priceDetailsType = ViewHolder.get(convertView, R.id.price_details_type);
		TextView priceDetailsValue = ViewHolder.get(convertView, R.id.price_details_value);
		TextView priceDetailsDate = ViewHolder.get(convertView, R.id.price_details_date);
		TextView priceDetailsState = ViewHolder.get(convertView, R.id.price_details_state);

		AllianceAjax wrapper = getItem(position);

		priceDetailsType.setText(allianceType);
		// Only the type 联盟推广收入 counts as income and gets a plus sign; any other type shows a
		// minus, so 12.5 becomes +12.50 or -12.50.
		if (allianceType.equals("联盟推广收入")) {
			priceDetailsValue.setText(String.format("+%.2f", wrapper.getGainMoney()));
		} else {
			priceDetailsValue.setText(String.format("-%.2f", wrapper.getGainMoney()));
		}
		priceDetailsDate.setText(wrapper.getVisitTime());
		// Every row is marked 完成 whatever the record holds.
		priceDetailsState.setText("完成");
		
		return convertView;
	}
}
