/*
 * Binds UserMoney records into my_purse_cell rows with date, way, a signed amount and a status
 * line. updateData first reduces item.way to a short category in wayStr, then picks sign and
 * colour from type and succss. Pending entries are grey, completed income green and completed
 * outgoing amber. The status line joins the category with a pending or success suffix.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.model.UserMoney;

import java.util.List;

public class MyPurseDetailAdapter extends BaseAdapter {

	protected Context context;
	protected AQuery aquery;
	private List<UserMoney> listData;
	/**
	 * Scratch value reassigned on every updateData call; it carries nothing between rows.
	 */
	private String wayStr = "";

	public MyPurseDetailAdapter(Context context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<UserMoney> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public UserMoney getItem(int position) {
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
					R.layout.my_purse_cell, null, true);
		}
		updateData(convertView, position);
		return convertView;

	}

	public void updateData(View view, final int position) {
		final UserMoney item = getItem(position);
		final AQuery aq = aquery.recycle(view);
		// The withdrawal label must match exactly, while the others match on the first two
		// characters of way; anything unmatched is labelled a top-up.
		if ("提现".equals(item.way)) {
			wayStr = "提现";
		} else if ("入驻".equals(item.way.substring(0, 2))) {
			wayStr = "入驻";
		} else if ("加入".equals(item.way.substring(0, 2))) {
			wayStr = "加入";
		} else if ("生成".equals(item.way.substring(0, 2))) {
			wayStr = "生成";
		} else if ("发布".equals(item.way.substring(0, 2))) {
			wayStr = "发布";
		} else {
			wayStr = "充值";
		}
		aq.id(R.id.my_purse_cell_date).text(item.dateTime);
		aq.id(R.id.my_purse_cell_type).text(item.way);
		// succss 0 means still processing: amount and status are both grey whatever the direction.
		if (item.succss == 0) {
			// type 0 gets a plus sign, any other type a minus sign.
			if (item.type == 0) {
				aq.id(R.id.my_purse_cell_money).text("+" + item.money)
						.textColor(Color.rgb(122, 122, 122));
			} else {
				aq.id(R.id.my_purse_cell_money).text("-" + item.money)
						.textColor(Color.rgb(122, 122, 122));
			}
			aq.id(R.id.my_purse_cell_context)
					.text(wayStr + "处理中")
					.textColor(Color.rgb(122, 122, 122));

		} else {
			if (item.type == 0) {
				aq.id(R.id.my_purse_cell_money).text("+" + item.money)
						.textColor(Color.rgb(120, 183, 113));
				aq.id(R.id.my_purse_cell_context).text(wayStr + "成功")
						.textColor(Color.rgb(120, 183, 113));
			} else {
				aq.id(R.id.my_purse_cell_money).text("-" + item.money)
						.textColor(Color.rgb(211, 168, 9));
				aq.id(R.id.my_purse_cell_context).text(wayStr + "成功")
						.textColor(Color.rgb(211, 168, 9));
			}

		}
	}
}
