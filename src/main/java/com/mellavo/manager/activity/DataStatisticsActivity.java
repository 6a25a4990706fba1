/*
 * Displays the shop's visitor, order and sales totals, each for today and overall, from a DataItem
 * passed in by the caller. Three buttons share historyButtonClicked, which opens the visitor
 * history screen for the current year and month. It also passes the tapped button's id so the
 * target knows which one was chosen.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.model.DataItem;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;

public class DataStatisticsActivity extends BaseActivity {
	private DataItem item;
	/**
	 * Captured when the activity is created, so the year and month sent are those at creation, not
	 * at the time of the tap.
	 */
	final Calendar cal = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		// SDK初始化，第三方程序启动时，都要进行SDK初始化工作
		PushManager.getInstance().initialize(
				this.getApplicationContext());
		this.setContentView(R.layout.activity_data);
		aquery.id(R.id.header_layout).getView().bringToFront();
		((AQuery) this.aquery.id(R.id.header_title)).text("数据统计");
		((AQuery) this.aquery.id(R.id.header_btn_back)).clicked(this,"backButtonClicked");

		((AQuery) this.aquery.id(R.id.tv_1_button)).clicked(this,"historyButtonClicked");
		((AQuery) this.aquery.id(R.id.tv_2_button)).clicked(this,"historyButtonClicked");
		((AQuery) this.aquery.id(R.id.tv_3_button)).clicked(this,"historyButtonClicked");

		// The caller must supply this extra; its fields are read and shown without any check.
		item = (DataItem) this.getIntent().getSerializableExtra("extra_data_statistics");
		((AQuery) this.aquery.id(R.id.tv_today_visit_number)).text(String.valueOf(item.shopVisitorToDay));
		((AQuery) this.aquery.id(R.id.tv_total_visit_number)).text(String.valueOf(item.shopVisitorTotal));
		((AQuery) this.aquery.id(R.id.tv_today_order_number)).text(String.valueOf(item.shopOrderToDay));
		((AQuery) this.aquery.id(R.id.tv_total_order_number)).text(String.valueOf(item.shopOrderTotal));
		((AQuery) this.aquery.id(R.id.tv_today_deal_number)).text("￥" + item.shopOrderMoneyToDay);
		((AQuery) this.aquery.id(R.id.tv_total_deal_number)).text("￥" + item.shopOrderMoneyTotal);
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void historyButtonClicked(View view){
		Intent intent = new Intent(context,ShopVisitorAcitvity.class);
		intent.putExtra("year", cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so adding 1 turns March (2) into 3.
		intent.putExtra("month", cal.get(Calendar.MONTH)+1);
		// All three buttons share this handler, so the button's id is the only thing that tells
		// the target which one was tapped.
		intent.putExtra("buttonId", view.getId());
		startActivity(intent);
	}
}
