/*
 * Shows the user's balance and the bank or Alipay account passed in the launching intent, then
 * submits a withdrawal for the amount typed into the form. A tap on apply runs validateInput, and
 * only a valid amount starts a CashMoneyRequest whose reply goes to mHandler. On success, mHandler
 * fetches the user info again through mUserHandler, which stores the session, user and shop ids in
 * preferences, refreshes the balance views and closes the screen. The isClick flag is shared
 * between the tap handler and mHandler and blocks a second submission while one is in flight.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.CashMoneyRequest;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.BankItem;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormTextField;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @description 我要提现
 */
public class CashMoneyActivity extends BaseActivity {
	/**
	 * Set true when a request is sent and cleared by a success or error reply in mHandler, so while
	 * it is true every further apply tap just shows a toast.
	 */
	private boolean isClick = false;
	private FormTextField mMoney;
	private TextView tvMoney, tvBankName, tvBankNum, tvBankMoney;
	private ImageView ivBankLogo;
	private BankItem bankItem;

	/**
	 * Handles the withdrawal reply: code 0 is success, while code 3 carries an error string, and
	 * the not-logged-in text there triggers checkLoading.
	 */
	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				isClick = false;
				SCToastUtil.showToast(context, "申请成功 !", 2);
				// The balance has changed on the server, so the user info is fetched again, and
				// its reply lands in mUserHandler.
				getUserInfo(mUserHandler);
				break;
			case 3:
				isClick = false;
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			}
			super.handleMessage(msg);
		}
	};

	private APIHandler mUserHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// get user succsess
			case 0:

				// Storing these ids keeps the saved session in step with the freshly loaded user
				// and shop info.
				PreferenceUtil.saveStringValue(context, "preference_key_sessionid", UserInfoManager.getUserInfo().sessionId);
				PreferenceUtil.saveIntValue(context, "preference_key_userid", UserInfoManager.getUserInfo().id);
				PreferenceUtil.saveIntValue(context, "preference_key_shopid", ShopInfoManager.getShopInfo().id);

				tvBankMoney.setText(String.valueOf(UserInfoManager.getUserInfo().money));
				tvMoney.setText(String.valueOf(UserInfoManager.getUserInfo().money));
				finish();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_cash);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("提现");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		// The target account arrives as a serialized BankItem under "extra_message". Its bank name
		// picks the logo below, and its id is sent with the request.
		bankItem = (BankItem) getIntent().getSerializableExtra("extra_message");

		tvMoney = aquery.id(R.id.cash_tv_money).getTextView();
		tvMoney.setText(String.valueOf(UserInfoManager.getUserInfo().money));

		aquery.id(R.id.cash_btn_notes).clicked(this, "cashBotesClicked");
		aquery.id(R.id.lLayout_money).clicked(this, "selectBankClicked");
		ivBankLogo = aquery.id(R.id.cash_bank_logo).getImageView();
		// A bank name that matches none of these strings leaves the logo view without a
		// background.
		if ("中国银行".equals(bankItem.bank)) {
			ivBankLogo.setBackgroundResource(R.drawable.bank_bc);
		} else if ("中国工商银行".equals(bankItem.bank)) {
			ivBankLogo.setBackgroundResource(R.drawable.bank_icbc);
		} else if ("中国农业银行".equals(bankItem.bank)) {
			ivBankLogo.setBackgroundResource(R.drawable.bank_abc);
		} else if ("中国建设银行".equals(bankItem.bank)) {
			ivBankLogo.setBackgroundResource(R.drawable.bank_ccb);
		} else if ("支付宝".equals(bankItem.bank)) {
			ivBankLogo.setBackgroundResource(R.drawable.zhi_fu_bao);
		}

		tvBankName = aquery.id(R.id.cash_bank_name).getTextView();
		tvBankNum = aquery.id(R.id.cash_bank_number).getTextView();

		tvBankName.setText(bankItem.bank);
		tvBankNum.setText(bankItem.acount);
		tvBankMoney = aquery.id(R.id.cash_bank_money).getTextView();
		tvBankMoney.setText(UserInfoManager.getUserInfo().money + "元");

		mMoney = (FormTextField) findViewById(R.id.cash_money);
		// decimal number input
		mMoney.setInputType(8194);

		aquery.id(R.id.cash_btn_apply).clicked(this, "cashApplyClicked");
		aquery.id(R.id.cash_add_zhifubao).clicked(this, "addCardClicked");
		aquery.id(R.id.cash_add_bank).clicked(this, "addCardClicked");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 提现记录
	public void cashBotesClicked() {
		startActivity(new Intent(this, CashNotesActivity.class));
	}

	public void cashApplyClicked() {
		if (validateInput()) {
			if (isClick) {
				SCToastUtil.showToast(context, "请不要重复提交!", 3);
			} else {
				isClick = true;
				showProgress();
				CashMoneyRequest request = new CashMoneyRequest();
				// The account id is sent as a string, so id 7 becomes "7". The amount is the raw
				// text that validateInput has already checked.
				request.acountId = bankItem.id + "";
				request.money = mMoney.getText();

				APITask task = new APITask(aquery, request, mHandler);
				task.start(this);
			}
		}
	}

	// 选择银行
	public void selectBankClicked() {
		// This screen finishes right after opening the account list, so it is not left behind it
		// on the back stack.
		startActivity(new Intent(this, BankListActivity.class));
		finish();
	}

	// 支付宝/银行卡
	public void addCardClicked(View v) {
		Intent i = new Intent(this, AddBankActivity.class);
		// Both add buttons share this handler, so the id of the tapped view is passed along to
		// tell them apart.
		i.putExtra("extra_message", v.getId());
		startActivity(i);
	}

	// 验证
	private boolean validateInput() {
		boolean isValid = false;
		if (mMoney.getText().length() == 0 || "0".equals(mMoney.getText())) {
			SCToastUtil.showToast(this, "请输入提现金额", 3);
		} else if (!mMoney.getText().matches("^[0-9]+([.]{1}[0-9]{1,2})?$")) {
			SCToastUtil.showToast(this, "金额精确到小数点后2位", 3);
		} else if (Double.parseDouble(mMoney.getText()) < Double.parseDouble("10.00")) {
			SCToastUtil.showToast(this, "请输入大于10.00元金额", 3);
		} else if (Double.parseDouble(mMoney.getText()) > UserInfoManager.getUserInfo().money) {
			SCToastUtil.showToast(this, "您的账号余额不足", 3);
		} else {
			isValid = true;
		}
		return isValid;
	}
}
