/*
 * Lets the user create a new promotion, or edit the one passed in the intent, by picking start and
 * end dates and entering text. Both date fields share one DatePickerDialog listener, and the
 * setStartDate flag set just before the dialog opens decides which field receives the result.
 * Dates are written as zero-padded year-month-day strings, so validateInput can turn them into
 * numbers with getLongFromString and compare them. addClicked sends an add or an update request
 * depending on whether an item was supplied, and mAddHandler closes the screen on success.
 */
package com.mellavo.manager.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.AddSpreadRequest;
import com.mellavo.manager.api.request.UpdateSpreadRequest;
import com.mellavo.manager.model.SpreadItem;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发布推广信息
 *
 */
public class AddSpreadActivity extends BaseActivity {

	// 发布推广信息
	private TextView tvStart, tvEnd;
	private EditText etContent;

	/**
	 * True while the start-date picker is open and false for the end date. Datelistener reads it
	 * to route the chosen date.
	 */
	private boolean setStartDate = false;
	/**
	 * Last picked date, initialised to today. Both pickers open on it, so the end picker starts at
	 * the date just chosen for the start.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Today's date, fixed at onCreate. orDate holds it in the same padded format as the picked
	 * dates.
	 */
	private int orYear;
	private int orMonth;
	private int orDay;
	private String orDate = "";

	private SpreadItem item;

	private String title = "";

	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
			year = myyear;
			month = monthOfYear;
			day = dayOfMonth;

			// monthOfYear is zero-based, so the stored month is shown plus one and padded when
			// below 9. For example, month 2 and day 5 in year Y give Y-03-05.
			String mon = (month + 1) + "";
			String monDay = day + "";
			if (month < 9) {
				mon = "0" + (month + 1);
			}
			if (day < 10) {
				monDay = "0" + day;
			}

			if (setStartDate) {
				tvStart.setText(year + "-" + mon + "-" + monDay);
			} else {
				tvEnd.setText(year + "-" + mon + "-" + monDay);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.add_spread);

		// Null means a new promotion. Otherwise its fields prefill the form and addClicked sends
		// an update carrying its id.
		item = (SpreadItem) getIntent().getSerializableExtra("spreadItem");

		aquery.id(R.id.header_layout).getView().bringToFront();
		if (item == null) {
			title = "添加优惠信息";
		} else {
			title = "编辑优惠信息";
		}
		((AQuery) aquery.id(R.id.header_title)).text(title);
		((AQuery) aquery.id(R.id.header_btn_back)).clicked(this, "backButtonClicked");

		((AQuery) aquery.id(R.id.add_spread_btn)).clicked(this, "addClicked");

		tvStart = aquery.id(R.id.add_spread_startDate).getTextView();
		tvEnd = aquery.id(R.id.add_spread_endDate).getTextView();
		etContent = aquery.id(R.id.add_spread_content).getEditText();

		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date();
		mycalendar.setTime(mydate);
		year = mycalendar.get(Calendar.YEAR);
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);

		orYear = mycalendar.get(Calendar.YEAR);
		orMonth = mycalendar.get(Calendar.MONTH);
		orDay = mycalendar.get(Calendar.DAY_OF_MONTH);

		// today's date, zero-padded like the picked dates so the digit strings compare correctly
		String orDayStr = orDay < 10 ? "0" + orDay : "" + orDay;
		// orMonth above 8 is October to December, whose numbers already have two digits.
		if (orMonth > 8) {
			orDate = orYear + "-" + (orMonth + 1) + "-" + orDayStr;
		} else {
			orDate = orYear + "-0" + (orMonth + 1) + "-" + orDayStr;
		}

		if (item != null) {
			tvStart.setText(item.startDate);
			tvEnd.setText(item.endDate);
			etContent.setText(item.content);
		}

		tvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setStartDate = true;
				DatePickerDialog dpd = new DatePickerDialog(AddSpreadActivity.this, Datelistener, year, month, day);
				dpd.show();
			}
		});
		tvEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setStartDate = false;
				DatePickerDialog dpd = new DatePickerDialog(AddSpreadActivity.this, Datelistener, year, month, day);
				dpd.show();
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
	}

	private boolean validateInput() {
		if (tvStart.getText().length() == 0) {
			SCToastUtil.showToast(this, "请选择优惠活动开始日期", 3);
		} else if (tvEnd.getText().length() == 0) {
			SCToastUtil.showToast(this, "请选择优惠活动结束日期", 3);
		} else if (getLongFromString(tvStart.getText().toString()) >= getLongFromString(tvEnd.getText().toString())) {
			SCToastUtil.showToast(this, "请正确选择优惠活动结束日期", 3);
		} else if (getLongFromString(orDate) > getLongFromString(tvEnd.getText().toString())) {
			SCToastUtil.showToast(this, "优惠活动已过期", 3);
		} else if (etContent.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入优惠活动内容", 3);
		} else {

			return true;
		}
		return false;
	}

	private long getLongFromString(String str) {
		// Strips dashes, whitespace and colons and parses the remaining digits. Text containing
		// any other character makes Long.valueOf throw NumberFormatException.
		return Long.valueOf(str.replaceAll("[-\\s:]", ""));
	}

	public void addClicked() {
		if (validateInput()) {
			showProgress();

			// Both requests use the same handler, which checks item again to pick the success
			// message.
			if (item == null) {
				AddSpreadRequest request = new AddSpreadRequest();
				request.startDate = tvStart.getText().toString();
				request.endDate = tvEnd.getText().toString();
				request.content = etContent.getText().toString();

				APITask task = new APITask(aquery, request, mAddHandler);
				task.start(this);
			} else {
				UpdateSpreadRequest request = new UpdateSpreadRequest();
				request.id = item.id;
				request.startDate = tvStart.getText().toString();
				request.endDate = tvEnd.getText().toString();
				request.content = etContent.getText().toString();

				APITask task = new APITask(aquery, request, mAddHandler);
				task.start(this);
			}
		}
	}

	private APIHandler mAddHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// Hidden first so the progress shown in addClicked ends on every result code.
			AddSpreadActivity.this.cancelProgress();

			switch (msg.what) {
			case 0:
				if (AddSpreadActivity.this.item == null) {
					SCToastUtil.showToast(mContext, "添加成功", 2);
				} else {
					SCToastUtil.showToast(mContext, "修改 成功", 2);
				}
				AddSpreadActivity.this.finish();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					AddSpreadActivity.this.checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

}
