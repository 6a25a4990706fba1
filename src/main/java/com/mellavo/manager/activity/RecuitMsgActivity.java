/*
 * Lets the user create a new recruitment post, or edit the one passed in the "recuitInfo" extra,
 * by collecting a position, an end date and a description. onCreate picks add or edit mode by
 * whether that extra is null, fills the fields in edit mode, and records today's date as orDate.
 * The date picker writes a zero-padded yyyy-MM-dd string into tvEndDate. addClicked runs
 * validateInput, which also checks the chosen date against orDate, then sends an add or update
 * request; mHandler shows a toast and closes the screen when the reply's what is 0.
 */
package com.mellavo.manager.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.AddRecuitMentRequest;
import com.mellavo.manager.api.request.UpdateRecuitMentRequest;
import com.mellavo.manager.model.RecuitInfo;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RecuitMsgActivity extends BaseActivity {

	private EditText etPosition;
	private EditText etContent;
	private RecuitInfo recuitInfo;
	private TextView tvEndDate;
	/**
	 * year, month and day hold the picker's current selection and start at today; month is
	 * zero-based, as Calendar and DatePicker both use it.
	 */
	private int year;
	private int month;
	private int day;
	private String title;
	/**
	 * orYear, orMonth, orDay and orDate hold the day the screen opened and are not changed after
	 * onCreate; orDate is the earliest end date that validateInput accepts.
	 */
	private int orYear;
	private int orMonth;
	private int orDay;
	private String orDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		// SDK初始化
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.add_recuit);
		aquery.id(R.id.header_layout).getView().bringToFront();
		recuitInfo = (RecuitInfo) getIntent().getSerializableExtra("recuitInfo");
		if (recuitInfo == null) {
			title = "添加招聘信息";
		} else {
			title = "编辑招聘信息";
		}
		aquery.id(R.id.header_title).text(title);
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		etPosition = aquery.id(R.id.add_recuit_position).getEditText();
		tvEndDate = aquery.id(R.id.add_reciut_endDate).getTextView();
		etContent = aquery.id(R.id.add_reciut_content).getEditText();
		if (recuitInfo != null) {
			etPosition.setText(recuitInfo.position);
			tvEndDate.setText(recuitInfo.dueDate);
			etContent.setText(recuitInfo.introduction);
		}

		Calendar mycalendar = Calendar.getInstance(Locale.CHINA); // 获取当前日期
		Date mydate = new Date();
		mycalendar.setTime(mydate); // 为获取当前系统时间
		year = mycalendar.get(Calendar.YEAR); // 获取年
		month = mycalendar.get(Calendar.MONTH); // 获取月份，从0开始，需要加一
		day = mycalendar.get(Calendar.DATE); // 获取日

		orYear = mycalendar.get(Calendar.YEAR); // 获取年
		orMonth = mycalendar.get(Calendar.MONTH); // 获取月份，从0开始，需要加一
		orDay = mycalendar.get(Calendar.DATE); // 获取日
		
		String orDayStr = orDay < 10 ? "0" + orDay : String.valueOf(orDay);
		// Month is zero-based, so orMonth > 8 means a shown month of 10 to 12, which needs no
		// padding. For example, orMonth 8 goes to the else branch and becomes "09", while orMonth
		// 9 becomes "10".
		if (orMonth > 8) {
			orDate = orYear + "-" + (orMonth + 1) + "-" + orDayStr;
		} else {
			orDate = orYear + "-" + "0" + (orMonth + 1) + "-" + orDayStr;
		}

		tvEndDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker opens at the last chosen date, so opening it again starts from the
				// previous choice rather than from today.
				DatePickerDialog dpd = new DatePickerDialog(RecuitMsgActivity.this, Datelistener, year, month, day);
				dpd.show();// 显示DatePickerDialog组件
			}
		});
		aquery.id(R.id.add_reciut_btn).clicked(this, "addClicked");
	}
	
	@Override
    public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {

		/**
		 * params：view：该事件关联的组件 params：myyear：当前选择的年 params：monthOfYear：当前选择的月
		 * params：dayOfMonth：当前选择的日
		 */
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
			year = myyear;
			month = monthOfYear;
			day = dayOfMonth;
			// 更新日期
			String mon = (month + 1) + "";
			String da = day + "";
			// Uses the same padding rule as orDate: monthOfYear 2 gives "03" and day 5 gives "05".
			// Each part therefore has a fixed width, which getLongFromString relies on to compare
			// dates as numbers.
			if (month < 9) {
				mon = "0" + (month + 1);
			}
			if (day < 10) {
				da = "0" + day;
			}

			tvEndDate.setText(year + "-" + mon + "-" + da);

		}

	};

	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			// When what is 3, msg.obj carries a message, and only the not-logged-in message
			// triggers checkLoading. Any other code gets no handling here beyond the base handler
			// call after the switch.
			switch (msg.what) {
			case 0:
				if (recuitInfo == null) {
					SCToastUtil.showToast(mContext, "添加成功", 2);
				} else {
					SCToastUtil.showToast(mContext, "修改成功", 2);
				}
				finish();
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

	private boolean validateInput() {
		boolean ret = false;
		if (etPosition.getText().length() == 0) {
			SCToastUtil.showToast(RecuitMsgActivity.this, "请输入岗位", 3);
		} else if (tvEndDate.getText().length() == 0) {
			SCToastUtil.showToast(RecuitMsgActivity.this, "请选择招聘结束日期", 3);
		} else if (getLongFromString(orDate) > getLongFromString(tvEndDate.getText().toString())) {
			SCToastUtil.showToast(RecuitMsgActivity.this, "请正确选择招聘结束日期", 3);
		} else if (etContent.getText().length() == 0) {
			SCToastUtil.showToast(RecuitMsgActivity.this, "请输入岗位要求简介", 3);
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * Removes dashes, whitespace and colons and parses what is left. Text with any other character
	 * makes Long.valueOf throw NumberFormatException.
	 */
	private long getLongFromString(String str) {
		return Long.valueOf(str.replaceAll("[-\\s:]", ""));
	}
	
	public void addClicked() {
		if (validateInput()) {
			showProgress();
			// The mode was fixed in onCreate by whether recuitInfo arrived. Both branches send the
			// same three field values; only the request type differs.
			if (recuitInfo == null) {
				showProgress();
				AddRecuitMentRequest request = new AddRecuitMentRequest();
				request.position = etPosition.getText().toString();
				request.dueDate = tvEndDate.getText().toString();
				request.introduction = etContent.getText().toString();
				APITask task = new APITask(aquery, request, mHandler);
				task.start(this);
			} else {
				showProgress();
				// 修改操作
				UpdateRecuitMentRequest request = new UpdateRecuitMentRequest();
				request.position = etPosition.getText().toString();
				request.dueDate = tvEndDate.getText().toString();
				request.introduction = etContent.getText().toString();
				APITask task = new APITask(aquery, request, mHandler);
				task.start(this);
			}
		}

	}
}
