/*
 * Adapter for delivery options on FreightActivity. Each row shows the sort number, carrier name,
 * postage and an enabled or disabled status. updateData writes these fields onto a reused row for
 * every getView call.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.FreightActivity;
import com.mellavo.manager.model.DeliveryType;

import java.util.List;

public class DeliveryTypeAdapter extends BaseAdapter {
	protected FreightActivity context;
	protected AQuery aquery;
	private List<DeliveryType> listData;

	public DeliveryTypeAdapter(FreightActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<DeliveryType> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public DeliveryType getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.delivery_type_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}
	
	public void updateData(View view, int position) {
		final DeliveryType item = getItem(position);
		// AQuery is scoped to this row so the ids below resolve inside it; numbers are joined with
		// an empty string or a label to become text.
		AQuery aq = aquery.recycle(view);
		
		// 排序
		aq.id(R.id.delivery_corp_orderNum).text(item.orderNum+"");
		// 名称
		aq.id(R.id.delivery_corp_name).text(item.deliveryCorp.name);
		// 邮费
		aq.id(R.id.delivery_type_price).text("邮费：" + item.price);
		// 状态
		if(item.isDelete == 1) {
			// Only isDelete equal to 1 reads as disabled; 0 or any other value gets the enabled
			// text.
			aq.id(R.id.delivery_type_isEnabled).text("状态：停用");
		} else {
			aq.id(R.id.delivery_type_isEnabled).text("状态：启动");
		}
	}

}
