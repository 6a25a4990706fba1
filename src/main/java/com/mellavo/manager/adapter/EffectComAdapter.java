/*
 * Binds CommissionInfo records into com_manage_cell rows for EffectActivity, showing shop logo,
 * name, proportion and action buttons chosen by each record's state. getView inflates a cell only
 * when none is recycled, then updateData fills it. Each row's join, delete and share buttons are
 * also stored in three lists by position, so a click handler can toggle the other buttons of the
 * same row. Clicks call back into the activity and change the record's state in place, so a rebind
 * shows the same buttons.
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
import com.mellavo.manager.model.CommissionInfo;

import java.util.ArrayList;
import java.util.List;

public class EffectComAdapter extends BaseAdapter {
	protected EffectActivity context;
	protected AQuery aquery;
	private List<CommissionInfo> listData;
	/**
	 * Parallel to btnDeletes and btnShares: entry i holds the join button bound for position i,
	 * which the click handlers read back.
	 */
	private List<ImageView> btnJoins = new ArrayList<ImageView>();
	private List<ImageView> btnDeletes = new ArrayList<ImageView>();
	private List<ImageView> btnShares = new ArrayList<ImageView>();

	public EffectComAdapter(EffectActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;

	}

	public void setListData(List<CommissionInfo> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public CommissionInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.com_manage_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View view, final int position) {
		final CommissionInfo item = getItem(position);
		final AQuery aq = aquery.recycle(view);
		aquery.id(R.id.commission_cell_image).image(item.shopInfo.logoImage,
				true, true, 70, R.drawable.default_icon_shot, null, -1);

		aq.id(R.id.commission_cell_shopName).text(item.shopInfo.name);
		aq.id(R.id.commission_cell_proportion).text(
				item.proportion + "%");
		final ImageView btnMy = aq.id(R.id.commission_cell_my).getImageView();
		final ImageView btnJoin = aq.id(R.id.commission_cell_join)
				.getImageView();
		final ImageView btnDelete = aq.id(R.id.commission_cell_delete)
				.getImageView();
		final ImageView btnShare = aq.id(R.id.commission_cell_share)
				.getImageView();
		// Every action button starts hidden on every bind; the state below makes the right ones
		// visible again.
		btnMy.setVisibility(View.GONE);
		btnJoin.setVisibility(View.GONE);
		btnDelete.setVisibility(View.GONE);
		aq.id(R.id.commission_cell_share).visibility(View.GONE);
		// The lists are padded up to this index, then the entry for this position is replaced.
		while (btnJoins.size() <= position) {
			btnJoins.add(null);
			btnDeletes.add(null);
			btnShares.add(null);
		}
		btnJoins.set(position, btnJoin);
		btnDeletes.set(position, btnDelete);
		btnShares.set(position, btnShare);
		// State -1 shows the own-entry button, 0 and 2 show join, 1 shows delete and share; any
		// other value shows no button.
		if (item.state == -1) {
			btnMy.setVisibility(View.VISIBLE);
		} else if (item.state == 0) {
			btnJoin.setVisibility(View.VISIBLE);
		} else if (item.state == 1) {
			btnDelete.setVisibility(View.VISIBLE);
			btnShare.setVisibility(View.VISIBLE);
		} else if (item.state == 2) {
			btnJoin.setVisibility(View.VISIBLE);
		}

		btnJoin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After notifying the activity, the row switches to the joined look and state 1,
				// matching what a rebind would show.
				context.join(item, null);
				v.setVisibility(View.GONE);
				item.state = 1;
				btnDeletes.get(position).setVisibility(View.VISIBLE);
				btnShares.get(position).setVisibility(View.VISIBLE);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the join handler: state 0 brings back join and hides delete and share.
				context.delete(item, null);
				item.state = 0;
				btnJoins.get(position).setVisibility(View.VISIBLE);
				btnShares.get(position).setVisibility(View.GONE);
				v.setVisibility(View.GONE);
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.shareCom(item);
			}
		});
	}
}
