/*
 * Adapter listing proxy shops. Each row shows the joined shop's name and phone, and its state icon
 * passes the row's ProxyShop to AgencyManagerActivity.singleMsg. Rows are inflated once and
 * refreshed through updateData on every getView call.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AgencyManagerActivity;
import com.mellavo.manager.model.ProxyShop;

import java.util.List;

public class AgencyManagerAdapter extends BaseAdapter {
	protected AgencyManagerActivity context;
	protected AQuery aquery;
	private List<ProxyShop> listData;

	public AgencyManagerAdapter(AgencyManagerActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<ProxyShop> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// A null list, before setListData is called, counts as empty.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public ProxyShop getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent the attach flag is ignored and the layout's own root view is
			// returned.
			convertView = LayoutInflater.from(context).inflate(R.layout.agency_manager_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}

	private ImageView ivState;
	public void updateData(View view, final int position) {
		final ProxyShop item = getItem(position);
		AQuery aq = aquery.recycle(view);
		
		// 商家名称
		aq.id(R.id.agency_cell_shopName).text(item.joinShop.name);
		// 商家电话
		aq.id(R.id.agency_cell_introduction).text(item.joinShop.phone);
		// 代理状态
		ivState = aq.id(R.id.agency_cell_state).getImageView();
		// The listener is replaced on each bind, so a recycled row always reports the item it
		// currently shows.
		ivState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.singleMsg(item);
			}
		});
		
	}

}
