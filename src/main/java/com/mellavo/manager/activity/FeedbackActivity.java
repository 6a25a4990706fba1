/*
 * Collects free-text feedback and sends it as a FeedbackRequest. suggestionAction checks the text
 * before sending, and mHandler hides the progress and thanks the user on success. The last text
 * sent is kept so that the same text is refused a second time.
 */
package com.mellavo.manager.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.FeedbackRequest;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class FeedbackActivity extends BaseActivity {
	protected EditText mEditText;
	/**
	 * The text of the last request started. It is set when sending, not when the reply succeeds.
	 */
	private String oldContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		// SDK初始化，第三方程序启动时，都要进行SDK初始化工作
		PushManager.getInstance().initialize(
				this.getApplicationContext());
		this.setContentView(R.layout.more_feed_back_layout);
		this.aquery.id(R.id.header_layout).getView().bringToFront();
		((AQuery) this.aquery.id(R.id.header_title)).text("需求反馈");
		((AQuery) this.aquery.id(R.id.header_btn_back)).clicked(this,
				"backButtonClicked");
		((AQuery) this.aquery.id(R.id.more_feed_back_btn_suggestion)).clicked(
				this, "suggestionAction");
		mEditText = this.aquery.id(R.id.morefeed_back_et).getEditText();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("HandlerLeak")
	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {

			// Progress is hidden for every reply, because suggestionAction leaves it showing
			// whenever a request is sent.
			FeedbackActivity.this.cancelProgress();

			switch (msg.what) {
			case 0:
				
				SCToastUtil.showToast(FeedbackActivity.this.context, "感谢您的反馈！我们会努力做得更好！",
						2);
				
				break;

			case 3:// 登陆异常
				if ("对不起，您没有登陆".equals(msg.obj)) {
					// checkLoading is called only for this exact not-logged-in message.
					FeedbackActivity.this.checkLoading();
				}
				break;
			}

			super.handleMessage(msg);
		}
	};

	public void suggestionAction(View button) {
		// Shown before validation, so each rejecting branch must cancel it itself.
		showProgress();

		FeedbackRequest request = new FeedbackRequest();
		String content = mEditText.getText().toString().trim();
		if (content.equals("")) {
			mEditText.setError("亲，您还没输入反馈信息呢！");
			cancelProgress();
		} else if (content.equals(oldContent)) {
			mEditText.setError("您已提交过这条信息！");
			cancelProgress();
		} else {
			oldContent = content;
			request.content = mEditText.getText().toString();
			APITask task = new APITask(this.aquery, request, mHandler);
			task.start(this);
		}
	}
}
