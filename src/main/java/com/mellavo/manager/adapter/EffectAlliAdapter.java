/*
 * Adapter for the alliance list on EffectActivity. Each row shows a shop logo, name and
 * thousandTimesOfMoney, plus one of three buttons chosen by state. Join and delete clicks call
 * EffectActivity.join or delete, then flip the item's state and swap the two buttons in place, so
 * the row changes at once without reloading the list. Each row's buttons are kept by position in
 * btnJoins and btnDeletes, so each listener can reach its sibling button.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.EffectActivity;
import com.mellavo.manager.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class EffectAlliAdapter extends BaseAdapter {
	protected EffectActivity context;
	protected AQuery aquery;
	private List<UnionInfo> listData;
	/**
	 * Join buttons indexed by row position; the delete listener shows the one at its own position.
	 */
	private List<ImageView> btnJoins = new ArrayList<ImageView>();
	private List<ImageView> btnDeletes = new ArrayList<ImageView>();
	
	public EffectAlliAdapter(EffectActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<UnionInfo> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public UnionInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.alliance_manage_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}
	
	public void updateData(View view, final int position) {
		final UnionInfo item = getItem(position);
		AQuery aq = aquery.recycle(view);
		
		// 商家logo
		aq.id(R.id.alliance_cell_image).image(item.shopInfo.logoImage, true, true, 70, R.drawable.default_icon_shot, null, -1);
		// 商家名称
		aq.id(R.id.alliance_cell_shopName).text(item.shopInfo.name);
		// 成交额
		aq.id(R.id.alliance_cell_money).text(item.thousandTimesOfMoney+"");
		// 加入状态
		final ImageView btnMy = aq.id(R.id.alliance_cell_my).getImageView();
		final ImageView btnJoin = aq.id(R.id.alliance_cell_join).getImageView();
		final ImageView btnDelete = aq.id(R.id.alliance_cell_delete).getImageView();
		putAt(btnJoins, position, btnJoin);
		putAt(btnDeletes, position, btnDelete);
		btnMy.setVisibility(View.GONE);
		btnJoin.setVisibility(View.GONE);
		btnDelete.setVisibility(View.GONE);
		// State -1 shows the alliance_cell_my image, 0 and 2 show join, and 1 shows delete.
		if(item.state == -1) {
			btnMy.setVisibility(View.VISIBLE);
		} else if(item.state == 0) {
			btnJoin.setVisibility(View.VISIBLE);
		} else if(item.state == 1) {
			btnDelete.setVisibility(View.VISIBLE);
		} else if(item.state == 2) {
			btnJoin.setVisibility(View.VISIBLE);
		}
		
		btnJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.join(null, item);
				v.setVisibility(View.GONE);
				// The item itself is updated so a later rebind of this row shows the delete
				// button.
				item.state = 1;
				btnDeletes.get(position).setVisibility(View.VISIBLE);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null for the view argument, so only the item reaches the activity.
				context.delete(null, item);
				item.state = 0;
				btnJoins.get(position).setVisibility(View.VISIBLE);
				v.setVisibility(View.GONE);
			}
		});
	}

	private static void putAt(List<ImageView> list, int position, ImageView view) {
		while (list.size() <= position) {
			list.add(null);
		}
		list.set(position, view);
	}

}
