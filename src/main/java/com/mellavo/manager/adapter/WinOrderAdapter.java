/*
 * Fills the rows of a winning-record list from the WinOrder items given through setListData. Each
 * row shows a square thumbnail, the goods name prefixed with its period number, the price, the
 * winner's name, two counts and an end time. Every field is set on every call, so nothing left
 * over from a recycled row needs resetting.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.model.WinOrder;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class WinOrderAdapter extends BaseAdapter {

	private List<WinOrder> listData;
	private Context context;

	public WinOrderAdapter(Context context) {
		this.context = context;
	}

	public void setListData(List<WinOrder> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (listData == null) ? 0 : listData.size();
	}

	@Override
	public WinOrder getItem(int position) {
		// Relies on getCount being 0 while no list is set.
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the record id, not a goods id.
		return listData.get(position).recordId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_win_order, null);
		}
		ImageView goodsImage = ViewHolder.get(convertView, R.id.goods_image);
		TextView goodsName = ViewHolder.get(convertView, R.id.goods_name);
		TextView totalPrice = ViewHolder.get(convertView, R.id.total_price);
		TextView winUserName = ViewHolder.get(convertView, R.id.win_user_name);
		TextView winGoCishu = ViewHolder.get(convertView, R.id.win_go_cishu);
		TextView winHuode = ViewHolder.get(convertView, R.id.win_huode);
		TextView winQEndTime = ViewHolder.get(convertView, R.id.win_q_end_time);
		
		WinOrder item = getItem(position);
		
		ViewGroup.LayoutParams para = goodsImage.getLayoutParams();
		// Uses the same sizing as the goods list, so for a W of 1000 each side is 212.
		para.height = (int) (BaseActivity.W * 0.21296296296296296296296296296296f);
		para.width = para.height;
		goodsImage.setLayoutParams(para);
		WDApplication.bitmapUtils.display(goodsImage, item.goodsImage.replace("YM0000", "240X240"));
		
		// For a qishu of 5 and a goodsName of "X", this shows "（5期）X".
		goodsName.setText("（" + item.qishu + "期）" + item.goodsName);
		totalPrice.setText(item.price + "");
		winUserName.setText(item.userName);
		// The numeric fields are joined with "" so that setText receives text.
		winGoCishu.setText(item.gocishu + "");
		winHuode.setText(item.huode + "");
		winQEndTime.setText(item.q_end_time);
		
		return convertView;
	}

}
