/*
 * Composes a message with a title and content for customers, sent either to one client or to a
 * group. onCreate reads "extra_message_title". "single" selects one-to-one mode, using the
 * ClientManagement in "extra_message" and sendMsgType 1. Any other value selects group mode with
 * sendMsgType 2 and shows "extra_message" as the client count. sendButtonClicked checks that both
 * fields are filled and posts a SendMsgToCustomerRequest; mHandler shows a toast and closes the
 * screen when the reply's what is 0.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.SendMsgToCustomerRequest;
import com.mellavo.manager.model.ClientManagement;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormContentField;
import com.mellavo.manager.views.FormTextField;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class SendMessageActivity extends BaseActivity {

	private FormTextField mTitle;
	private FormContentField mContent;
	private ClientManagement clientManagement = null;
	private String flagStr ;
	/**
	 * 1 means single and 2 means group; the field is 0 only until onCreate runs.
	 */
	private int sendMsgType = 0;
	private String titleStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK初始化
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(getApplicationContext());
		setContentView(R.layout.activity_message);

		flagStr = getIntent().getStringExtra("extra_message_title");
		if ("single".equals(flagStr)) {
			titleStr = "消息单发";
			// In single mode the extra must be a ClientManagement, because its userName is read on
			// the next line.
			clientManagement = (ClientManagement) getIntent().getSerializableExtra("extra_message");
			sendMsgType = 1;
			aquery.id(R.id.message_send_object).visibility(View.VISIBLE).text("您正在给"+clientManagement.userName+"发送消息");
		} else {
			titleStr = "消息群发";
			sendMsgType = 2;
			aquery.id(R.id.lLayout_clientNum).visibility(View.VISIBLE);
			aquery.id(R.id.management_tv_clients_number).text(getIntent().getStringExtra("extra_message"));
		}

		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text(titleStr);
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		mTitle = (FormTextField) findViewById(R.id.message_send_title);
		mContent = (FormContentField) findViewById(R.id.message_send_content);
		aquery.id(R.id.message_send_btn).clicked(this, "sendButtonClicked");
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

	private APIHandler mHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				// Only what 0 is acted on here. Every other code is left to the base APIHandler
				// after the progress dialog is dismissed.
				SCToastUtil.showToast(mContext, "发送成功 !", 2);
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	private boolean validateInput() {
		boolean ret = false;
		if (mTitle.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入标题", 3);
		} else if (mContent.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入内容", 3);
		} else {
			ret = true;
		}
		return ret;
	}

	public void sendButtonClicked() {
		if (validateInput()) {
			showProgress();
			SendMsgToCustomerRequest request = new SendMsgToCustomerRequest();
			request.sendMsgType = sendMsgType;
			// recipient is set only in single mode, from the client id. Group requests leave it
			// unset and carry only sendMsgType 2.
			if("single".equals(flagStr)){
				request.recipient = clientManagement.id + "";
			}
			request.msgTitle = mTitle.getText();
			request.msgContent = mContent.getText();
			APITask task = new APITask(aquery, request, mHandler);
			task.start(this);
		}
	}
}
