/*
 * Adapter for commission records on EffectActivity. Each row shows the visit time, a status label
 * taken from gainStatus, and the amount. The amount's sign and colour come from the activity's
 * current tab in FLAG_BTN_SECOND_CLICK. The activity must set that flag before the list is
 * redrawn, or rows will not switch between income and outlay styling.
 */
package com.mellavo.manager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.EffectActivity;
import com.mellavo.manager.model.CommissionAjax;

import java.util.List;

public class ComAjaxAdapter extends BaseAdapter {
	protected EffectActivity context;
	protected AQuery aquery;
	private List<CommissionAjax> listData;
	
	public ComAjaxAdapter(EffectActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<CommissionAjax> listData) {
		this.listData = listData;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.com_item_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}
	/**
	 * Holds the label for the row being bound; set from gainStatus 0, 1 or 2 just before it is
	 * used.
	 */
	private String gStatus;
	public void updateData(View view, final int position) {
		final CommissionAjax item = getItem(position);
		AQuery aq = aquery.recycle(view);
				
		// 时间
		aq.id(R.id.com_item_visitTime).text(item.visitTime);
		// 状态
		if(item.gainStatus == 0) {
			gStatus = "未付款";
		} else if(item.gainStatus == 1) {
			gStatus = "已付款，未得佣金";
		} else if(item.gainStatus == 2) {
			gStatus = "得佣金";
		}
		aq.id(R.id.com_item_gainStatus).text("订单分成（"+gStatus+"）");
		// 得到的金额
		if(context.FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
			aq.id(R.id.com_item_gainMoney).text("+" + item.gainMoney + "元").textColor(Color.rgb(252, 118, 88));
		} else if(context.FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
			aq.id(R.id.com_item_gainMoney).text("-" + item.gainMoney + "元").textColor(Color.rgb(80, 199, 81));
		}
	}	
	
}
