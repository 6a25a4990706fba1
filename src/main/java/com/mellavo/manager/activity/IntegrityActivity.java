/*
 * Lets a shop join the credible-shop program for the fee held by ShopRankPayManager. onCreate
 * picks a layout by shop grade: grade 2 or above gets the joined layout, and lower grades see the
 * fee text. joinClicked confirms the charge and sends the request. On success mHandler calls
 * getUserInfo, and mUserHandler then stores the new session, user and shop ids and closes the
 * screen. isClicked is shared between the click handler and mHandler to block repeated requests.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.CredibleShopRequest;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.ShopRankPayManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UserInfo;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 诚信店铺
 * 
 */
public class IntegrityActivity extends BaseActivity {

	/**
	 * Set only after the charge is confirmed and cleared only on an error reply. After a success,
	 * further taps just show the in-progress toast until the screen closes.
	 */
	private boolean isClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());

		if (ShopInfoManager.getShopInfo().grade >= 2) {
			setContentView(R.layout.integrity_join);
		} else {
			setContentView(R.layout.activity_integrity);
			aquery.id(R.id.integrity_text).text("加入诚信店铺需一次性支付" + ShopRankPayManager.getShopRankPay().credibleShopValue + "元");
		}
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("诚信商铺");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.integrity_join).clicked(this, "joinClicked");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void joinClicked() {
		if (isClicked) {
			SCToastUtil.showToast(context, "申请正在处理中......", 3);
		} else if (ShopInfoManager.getShopInfo().grade == 1) {
			showAlertDialog("加入诚信商铺需要扣除您" + ShopRankPayManager.getShopRankPay().credibleShopValue + "元。", "确定", "取消",
					new DialogCallback() {

						@Override
						public void callback() {
							showProgress();
							isClicked = true;
							CredibleShopRequest request = new CredibleShopRequest();
							APITask task = new APITask(aquery, request, mHandler);
							task.start(context);
						}
					}, null);

		} else {
			SCToastUtil.showToast(context, "只有商铺认证之后才可以开通诚信商铺！", 3);
		}
	}

	// 诚信申请结果
	private APIHandler mHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(mContext, "加入成功 !", 2);
				getUserInfo(mUserHandler);
				break;
			case 3:
				// Clearing the flag lets the user retry after any error. A low-balance message
				// opens MyPurseActivity so the user can top up.
				isClicked = false;
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				if ("您的账户余额不够，请充值后再加入！".equals(msg.obj)) {
					startActivity(new Intent(context, MyPurseActivity.class));
				}
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private APIHandler mUserHandler = new APIHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Values come from UserInfoManager and ShopInfoManager and overwrite the preference
			// keys that FreightActivity and FreightSettingActivity read for their requests.
			case 0:
				// 保存信息
				PreferenceUtil.saveStringValue(context, "preference_key_sessionid",
						(((UserInfo) UserInfoManager.getUserInfo()).sessionId));
				PreferenceUtil.saveIntValue(context, "preference_key_userid",
						((UserInfo) UserInfoManager.getUserInfo()).id);
				PreferenceUtil.saveIntValue(context, "preference_key_shopid",
						((ShopInfo) ShopInfoManager.getShopInfo()).id);
				finish();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

}
