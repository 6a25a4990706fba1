/*
 * Shows a full-screen popup with a grid of service plans, lets the user pick one and see its
 * price, and reports the picked index through CallBack when the buy button is pressed. The grid
 * click stores the chosen index in _position, and the buy click reads it from there.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.GoShopAdapter;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;

import java.util.List;

public class GoShopPW extends PopupWindow {

	/**
	 * -1 means nothing has been picked yet; the buy button checks for it.
	 */
	private int _position = -1; // 选中的服务时间下标
	
	public interface CallBack{
		void back(int position);
	}

	/** 一元夺宝 (xUtils) 的套餐是 model.MarketType，字段与 http.entry.MarketType 同名，经 Gson 转换 */
	public static List<MarketType> fromModel(List<com.mellavo.manager.model.MarketType> types) {
		// Serializes the model list to JSON and parses it back as http.entry.MarketType, so values
		// carry over only for fields whose names match, and Gson skips the rest.
		return new Gson().fromJson(new Gson().toJson(types), new TypeToken<List<MarketType>>() {}.getType());
	}
	
	public GoShopPW(final Activity context, View parent, String type, int surplusDay, List<MarketType> types, final CallBack callBack){
		View view = View.inflate(context, R.layout.pws_go_shop, null);
		
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		view.startAnimation(animation);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();
		
		// Any touch the root view receives closes the popup; returning false leaves the event
		// unconsumed.
		view.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(isShowing()){
					dismiss();
				}
				return false;
			}
		});
		
		final TextView typePrice = ViewHolder.get(view, R.id.type_price);
		MyGridView typeGrid = ViewHolder.get(view, R.id.type_grid);
		TextView tvRemaining = ViewHolder.get(view, R.id.surplus_time);
		final GoShopAdapter adapter = new GoShopAdapter(context, types);
		TextView buyService = ViewHolder.get(view, R.id.buy_service);
		buyService.setText(type);
		// Remaining days are shown only when type equals that literal, and negative values are
		// clamped, so -3 appears as 0.
		if (type.equals("续费")) tvRemaining.setText(String.format("拼团服务剩余：%d天", surplusDay <= 0 ? 0 : surplusDay));
		
		typeGrid.setAdapter(adapter);
		
		typeGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelected(position);
				_position = position;
				// The price is formatted with two decimals, so 9.9 shows as 9.90.
				typePrice.setText(String.format("%.2f  RMB", adapter.getItem(position).getPrice()));
				
			}
		}); 
		
		buyService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_position == -1) {
					SCToastUtil.showToast(context, "请选择服务时间");
					return;
				} 
				// The popup closes before the callback runs, and the callback gets an index into
				// types rather than the MarketType itself.
				dismiss();
				callBack.back(_position);
			}
		});
		
	}
	
}
