/*
 * Shows a form for adding either an Alipay account or a bank card, and sends it as an
 * AddBankRequest; the mode is chosen by the view id passed in the intent. onCreate reveals only
 * the fields for that mode. For bank cards it also wires a spinner whose selection swaps the bank
 * logo. sendClicked runs validateInput, fills the request from the same fields and starts an
 * APITask. mHandler receives the result, hides the progress indicator and closes the screen on
 * success.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.AddBankRequest;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.FormTextField;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AddBankActivity extends BaseActivity {

	private Spinner spinner;
	private ImageView ivBankLogo;
	private FormTextField mBankAcount;
	private FormTextField mBankUserName;
	private FormTextField mBankBankAdrr;

	/**
	 * View id of the button that opened this screen. It selects the form mode in onCreate,
	 * validateInput and sendClicked alike, and is 0 when the extra is absent, which matches
	 * neither case.
	 */
	private int actionId;

	/**
	 * Index 0 is a placeholder label, not a bank: validateInput rejects it by its text, and the
	 * spinner listener clears the logo for it. Indices 1 to 4 line up with the logo drawables
	 * chosen in onItemSelected.
	 */
	private String[] spiBank = new String[] { "开户银行", "中国银行", "中国工商银行", "中国农业银行", "中国建设银行" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_add);

		aquery.id(R.id.header_layout).getView().bringToFront();
		((AQuery) aquery.id(R.id.header_btn_back)).clicked(this, "backButtonClicked");
		actionId = getIntent().getIntExtra("extra_message", 0);

		mBankAcount = (FormTextField) this.findViewById(R.id.add_bank_acount);

		((AQuery) aquery.id(R.id.add_bank_btn)).clicked(this, "sendClicked");

		switch (actionId) {
		case R.id.cash_add_zhifubao:
			((AQuery) aquery.id(R.id.header_title)).text("添加支付宝");
			((AQuery) aquery.id(R.id.lLayout_add_zhifubao)).visibility(View.VISIBLE);
			mBankUserName = (FormTextField) this.findViewById(R.id.add_zhifubao_userName);
			mBankUserName.setVisibility(View.VISIBLE);
			break;
		case R.id.cash_add_bank:
			((AQuery) aquery.id(R.id.header_title)).text("添加银行卡");
			mBankUserName = (FormTextField) this.findViewById(R.id.add_bank_userName);
			mBankUserName.setVisibility(View.VISIBLE);
			mBankBankAdrr = (FormTextField) this.findViewById(R.id.add_bank_bankAdrr);
			mBankBankAdrr.setVisibility(View.VISIBLE);

			((AQuery) aquery.id(R.id.lLayout_add_bank)).visibility(View.VISIBLE);
			spinner = aquery.id(R.id.bank_add_spinner).getSpinner();
			ivBankLogo = aquery.id(R.id.add_bank_logo).getImageView();

			ArrayAdapter<String> adapterBank = new ArrayAdapter<String>(this, R.layout.spinner_text_color, spiBank);
			adapterBank.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapterBank);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Positions follow the order of spiBank. Resource 0 removes any background, so
					// returning to the placeholder leaves no logo shown.
					if (position == 0) {
						ivBankLogo.setBackgroundResource(0);
					} else if (position == 1) {
						ivBankLogo.setBackgroundResource(R.drawable.bank_bc);
					} else if (position == 2) {
						ivBankLogo.setBackgroundResource(R.drawable.bank_icbc);
					} else if (position == 3) {
						ivBankLogo.setBackgroundResource(R.drawable.bank_abc);
					} else if (position == 4) {
						ivBankLogo.setBackgroundResource(R.drawable.bank_ccb);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}

	private boolean validateInput() {
		switch (actionId) {
		case R.id.cash_add_zhifubao:
			if (mBankAcount.getText().length() == 0) {
				SCToastUtil.showToast(this, "请输入支付宝账号", 3);
				return false;
			}
			if (mBankUserName.getText().length() == 0) {
				SCToastUtil.showToast(this, "请输入支付宝开户名", 3);
				return false;
			}
			break;
		case R.id.cash_add_bank:
			// Compares the shown text rather than the position, so the placeholder at index 0 is
			// what blocks submission.
			if ("开户银行".equals(spinner.getSelectedItem().toString())) {
				SCToastUtil.showToast(this, "请输入开户银行", 3);
				return false;
			}
			// Accepts exactly 16 or 19 digits, so a 17-digit number or one containing spaces
			// fails.
			if (!mBankAcount.getText().matches("^(\\d{16}|\\d{19})$")) {
				SCToastUtil.showToast(this, "请输入19位银行借记卡卡号或者16位信用卡卡号", 3);
				return false;
			}
			if (mBankUserName.getText().length() == 0) {
				SCToastUtil.showToast(this, "请输入银行卡开户名", 3);
				return false;
			}
			if (mBankBankAdrr.getText().length() == 0) {
				SCToastUtil.showToast(this, "请输入开户网点", 3);
				return false;
			}
			break;
		default:
			break;
		}

		return true;
	}

	public void sendClicked() {

		if (validateInput()) {
			// The progress indicator shown here is dismissed by mHandler whatever the result code.
			showProgress();
			AddBankRequest request = new AddBankRequest();
			switch (actionId) {
			case R.id.cash_add_zhifubao:
				request.bank = "支付宝";
				break;
			case R.id.cash_add_bank:
				request.bank = spinner.getSelectedItem().toString();
				break;
			default:
				break;
			}
			request.acount = mBankAcount.getText();
			// The user name and, for bank cards only, the branch address are copied only when
			// non-empty; otherwise those request fields are left untouched.
			if (!"".equals(mBankUserName.getText())) {
				request.userName = mBankUserName.getText();
			}
			if (actionId == R.id.cash_add_bank) {
				if (!"".equals(mBankBankAdrr.getText())) {
					request.bankAdrr = mBankBankAdrr.getText();
				}
			}

			APITask task = new APITask(aquery, request, mHandler);
			task.start(this);
		}
	}

	private APIHandler mHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed before the switch so the indicator goes away on every result code, not
			// only on success.
			AddBankActivity.this.cancelProgress();
			switch (msg.what) {
			// Code 0 is success, so the screen confirms and closes. Code 3 with the not-logged-in
			// message triggers checkLoading. Every other code reaches only the base handler.
			case 0:
				SCToastUtil.showToast(mContext, "添加成功 !", 2);
				AddBankActivity.this.finish();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					AddBankActivity.this.checkLoading();
				}
				break;
			}

			super.handleMessage(msg);
		}
	};

}
