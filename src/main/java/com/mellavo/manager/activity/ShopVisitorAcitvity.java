/*
 * Shows one month of per-day shop history for one of three metrics: visits, order count or order
 * amount. The metric comes from the "buttonId" extra, which sets the title, chooses which header
 * rows are visible and picks the request type. The "year" and "month" extras seed a spinner with
 * five month labels counting backwards. Each spinner selection stores the label in yearMonth and
 * sends the matching request. One of three handlers then pushes the returned rows into the shared
 * list adapter.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.DataHistoryAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.ShopOrderCountRequest;
import com.mellavo.manager.api.request.ShopOrderMoneyCountRequest;
import com.mellavo.manager.api.request.ShopVisitorRequest;
import com.mellavo.manager.api.response.ShopOrderCountResponse;
import com.mellavo.manager.api.response.ShopOrderMoneyCountResponse;
import com.mellavo.manager.api.response.ShopVisitorResponse;
import com.mellavo.manager.model.ShopVisitor;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class ShopVisitorAcitvity extends BaseActivity {

	/**
	 * One adapter serves all three metrics. Each response handler swaps in a new row list and then
	 * asks the adapter to redraw.
	 */
	private DataHistoryAdapter adapter;
	private List<ShopVisitor> listData = new ArrayList<ShopVisitor>();
	private Spinner selectMonth;
	private int showYear, showMonth;
	/**
	 * Always holds exactly five "year-month" labels, newest first, built once in onCreate.
	 */
	private String[] monthStrs = new String[5];
	/**
	 * Written by the spinner listener before each request and read again by the handlers for the
	 * toast text, so it names the month that was last selected.
	 */
	private String yearMonth;
	/**
	 * Selects the metric for the whole screen. It is read once in onCreate and passed to every
	 * getDataList call.
	 */
	private int btnId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		this.setContentView(R.layout.activity_history);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_btn_back).clicked(ShopVisitorAcitvity.this,
				"backButtonClicked");

		// 月份选择
		selectMonth = aquery.id(R.id.header_spinner_month).getSpinner();
		selectMonth.setVisibility(View.VISIBLE);

		adapter = new DataHistoryAdapter(this, aquery);
		aquery.id(R.id.history_list).adapter(adapter);

		// A missing extra gives 0. After the month loop below, both fields no longer hold the
		// values passed in.
		showYear = getIntent().getIntExtra("year", 0);
		showMonth = getIntent().getIntExtra("month", 0);
		btnId = getIntent().getIntExtra("buttonId", 0);

		// If the id matches none of the three buttons, no title is set, the rows keep their layout
		// visibility, and getDataList later sends nothing.
		switch (btnId) {
		case R.id.tv_1_button:
			aquery.id(R.id.header_title).text("每日访问量");
			aquery.id(R.id.rl_1_1).visibility(View.VISIBLE);
			aquery.id(R.id.rl_1_2).visibility(View.VISIBLE);
			aquery.id(R.id.rl_2_1).visibility(View.GONE);
			aquery.id(R.id.rl_2_2).visibility(View.GONE);
			aquery.id(R.id.rl_3_1).visibility(View.GONE);
			aquery.id(R.id.rl_3_2).visibility(View.GONE);
			break;
		case R.id.tv_2_button:
			aquery.id(R.id.header_title).text("每日订单量");
			aquery.id(R.id.rl_1_1).visibility(View.GONE);
			aquery.id(R.id.rl_1_2).visibility(View.GONE);
			aquery.id(R.id.rl_2_1).visibility(View.VISIBLE);
			aquery.id(R.id.rl_2_2).visibility(View.VISIBLE);
			aquery.id(R.id.rl_3_1).visibility(View.GONE);
			aquery.id(R.id.rl_3_2).visibility(View.GONE);
			break;
		case R.id.tv_3_button:
			aquery.id(R.id.header_title).text("每日成交量");
			aquery.id(R.id.rl_1_1).visibility(View.GONE);
			aquery.id(R.id.rl_1_2).visibility(View.GONE);
			aquery.id(R.id.rl_2_1).visibility(View.GONE);
			aquery.id(R.id.rl_2_2).visibility(View.GONE);
			aquery.id(R.id.rl_3_1).visibility(View.VISIBLE);
			aquery.id(R.id.rl_3_2).visibility(View.VISIBLE);
			break;
		}

		// Walks back one month per slot and wraps at zero into December of the previous year. With
		// year Y and month 2 the labels are Y-02, Y-01, (Y-1)-12, (Y-1)-11 and (Y-1)-10. A month
		// of 0 rolls over before the first label.
		for (int i = 0; i < 5; i++) {
			if (showMonth == 0) {
				--showYear;
				showMonth = 12;
			}
			// Zero-pads single-digit months so every label has the form yyyy-MM.
			if (showMonth < 10) {
				monthStrs[i] = showYear + "-0" + showMonth;
			} else {
				monthStrs[i] = showYear + "-" + showMonth;
			}
			--showMonth;
		}

		ArrayAdapter<String> adapterMon = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, monthStrs);
		adapterMon
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectMonth.setAdapter(adapterMon);

		// The spinner also reports its initial selection once laid out, so the newest month loads
		// without a tap.
		selectMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				yearMonth = selectMonth.getSelectedItem().toString();
				getDataList(btnId);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println(selectMonth.getSelectedItemPosition());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Each branch shows the progress indicator and sends one request for yearMonth. The progress
	 * indicator is closed by the matching handler. Ids outside the three buttons do nothing.
	 */
	public void getDataList(int id) {
		switch (id) {
		case R.id.tv_1_button:
			showProgress();
			ShopVisitorRequest request = new ShopVisitorRequest();
			request.visitMonth = yearMonth;
			APITask task = new APITask(aquery, request, mShopVisitorHandler);
			task.start(ShopVisitorAcitvity.this);
			break;
		case R.id.tv_2_button:
			showProgress();
			ShopOrderCountRequest request1 = new ShopOrderCountRequest();
			request1.visitMonth = yearMonth;
			APITask task1 = new APITask(aquery, request1,
					mShopOrderCountHandler);
			task1.start(ShopVisitorAcitvity.this);
			break;
		case R.id.tv_3_button:
			showProgress();
			ShopOrderMoneyCountRequest request2 = new ShopOrderMoneyCountRequest();
			request2.visitMonth = yearMonth;
			APITask task2 = new APITask(aquery, request2,
					mShopOrderMoneyCountHandler);
			task2.start(ShopVisitorAcitvity.this);
			break;
		}
	}

	/**
	 * what 0 carries a ShopVisitorResponse. what 3 carries a message string, and only the
	 * not-logged-in text leads to checkLoading. The progress indicator is closed first, whatever
	 * the outcome.
	 */
	private APIHandler mShopVisitorHandler = new APIHandler(
			ShopVisitorAcitvity.this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "已为您导出" + yearMonth + "的数据",
						3);
				ShopVisitorResponse response = (ShopVisitorResponse) msg.obj;
				// Replaces the whole list rather than appending, so switching months never mixes
				// rows.
				listData = response.result;
				adapter.setListData(listData);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Same flow as the visitor handler, but it casts to ShopOrderCountResponse.
	 */
	private APIHandler mShopOrderCountHandler = new APIHandler(
			ShopVisitorAcitvity.this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "已为您导出" + yearMonth + "的数据",
						3);
				ShopOrderCountResponse response = (ShopOrderCountResponse) msg.obj;
				listData = response.result;
				adapter.setListData(listData);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Same flow again, for ShopOrderMoneyCountResponse.
	 */
	private APIHandler mShopOrderMoneyCountHandler = new APIHandler(
			ShopVisitorAcitvity.this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "已为您导出" + yearMonth + "的数据",
						3);
				ShopOrderMoneyCountResponse response = (ShopOrderMoneyCountResponse) msg.obj;
				listData = response.result;
				adapter.setListData(listData);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

}
