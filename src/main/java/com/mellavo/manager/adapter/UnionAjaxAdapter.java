/*
 * Lists UnionAjax records for EffectActivity, each with its visit time and click count. Each row
 * also shows an amount whose sign, colour and extra field depend on which tab the activity's
 * FLAG_BTN_SECOND_CLICK holds. setListData only stores the list; getView reuses cells and
 * updateData fills them.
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
import com.mellavo.manager.model.UnionAjax;

import java.util.List;

public class UnionAjaxAdapter extends BaseAdapter {


	protected EffectActivity context;
	protected AQuery aquery;
	private List<UnionAjax> listData;

	public UnionAjaxAdapter(EffectActivity context, AQuery aquery) {
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<UnionAjax> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public UnionAjax getItem(int position) {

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
					R.layout.union_item_cell, null, true);
		}
		updateData(convertView, position);

		return convertView;
	}

	public void updateData(View convertView, int position) {

		final UnionAjax item = getItem(position);
		AQuery aq = aquery.recycle(convertView);
		
		aq.id(R.id.union_item_visitTime).text(item.visitTime);
		// A clickTimes of 3 gives the text 点击3次.
		aq.id(R.id.union_item_clickTimes).text("点击" + item.clickTimes + "次");
		// Income rows show the amount with a plus sign, so a gainMoney of 5 reads +5 in
		// rgb(252,118,88). Outlay rows show -5 in rgb(80,199,81) and make the remaining count
		// visible, for example 剩余2次 for an overTimes of 2. Any other flag leaves the amount view
		// untouched.
		if(context.FLAG_BTN_SECOND_CLICK == R.id.effect_click_income){
			aq.id(R.id.union_item_gainMoney).text("+" + item.gainMoney).textColor(Color.rgb(252, 118, 88));
			aq.id(R.id.union_item_overTimes).visibility(View.GONE);
		} else if(context.FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay){
			aq.id(R.id.union_item_gainMoney).text("-" + item.gainMoney).textColor(Color.rgb(80, 199, 81));
			aq.id(R.id.union_item_overTimes).visibility(View.VISIBLE).text("剩余" + item.overTimes + "次");
		}
	}
}
