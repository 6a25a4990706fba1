/*
 * Shows the shop's certification status and leads the user to the application form. Every onResume
 * drops the cached rank in ShopRankManager and fetches it again. mHandler then hides all four
 * panels and shows one, chosen from the rank's id and isChecked. Both buttons open
 * ShopApplayInfoActivity with the current rank and, as "action", the id of the panel the button
 * sits on.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.GetShopRankRequest;
import com.mellavo.manager.data.ShopRankManager;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ShopApplayActivity extends BaseActivity {

	/**
	 * Four panels: free (no application yet), applaying (under review), success and fail. After a
	 * reply with what 0, at most one of them is visible.
	 */
	private LinearLayout llFree, llApplaying, llFail;
	private ScrollView llSuccess;

	private TextView tvErrorMsg;
	private TextView tvSucName, tvSucID, tvSucCom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK初始化
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_shopapplay);

		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("商铺认证");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		llFree = (LinearLayout) findViewById(R.id.shop_applay_layout_free);
		llApplaying = (LinearLayout) findViewById(R.id.shop_applay_layout_applaying);
		llFail = (LinearLayout) findViewById(R.id.shop_applay_layout_fail);
		llSuccess = (ScrollView) findViewById(R.id.shop_applay_layout_success);

		tvErrorMsg = aquery.id(R.id.shop_applay_fail_text).getTextView();

		tvSucName = aquery.id(R.id.shop_applay_layout_success_name).getTextView();
		tvSucID = aquery.id(R.id.shop_applay_layout_success_identityNum).getTextView();
		tvSucCom = aquery.id(R.id.shop_applay_layout_success_company).getTextView();

		aquery.id(R.id.shop_applay_agree).clicked(this, "agreeClicked");
		aquery.id(R.id.shop_applay_fail_btn).clicked(this, "exitClicked");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the status after the user returns from the
		// application form.
		sendGetRequest();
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
				llFree.setVisibility(View.GONE);
				llApplaying.setVisibility(View.GONE);
				llSuccess.setVisibility(View.GONE);
				llFail.setVisibility(View.GONE);
				// The checks run in order. An id of 0 wins over isChecked; otherwise isChecked 0,
				// 1 and 2 select the applying, success and fail panels. Any other isChecked value
				// leaves all four panels hidden.
				if (ShopRankManager.getShopRank().id == 0) {
					llFree.setVisibility(View.VISIBLE);
				} else if (ShopRankManager.getShopRank().isChecked == 0) {
					// 正在申请
					llApplaying.setVisibility(View.VISIBLE);
				} else if (ShopRankManager.getShopRank().isChecked == 1) {
					llSuccess.setVisibility(View.VISIBLE);

					tvSucName.setText("真实名字：" + ShopRankManager.getShopRank().realName);
					tvSucID.setText("身份证号：" + ShopRankManager.getShopRank().identityNum);
					// The company line is shown only when isPersonal is 1. Otherwise it is set to
					// GONE, and nothing in this class makes it visible again.
					if (ShopRankManager.getShopRank().isPersonal == 1) {
						tvSucCom.setText("公司名称：" + ShopRankManager.getShopRank().company);
					} else {
						tvSucCom.setVisibility(View.GONE);
					}
					// For an approved shop the user info is also reloaded through getUserInfo,
					// using a new plain APIHandler rather than mHandler.
					getUserInfo(new APIHandler());
				} else if (ShopRankManager.getShopRank().isChecked == 2) {
					// 申请失败
					llFail.setVisibility(View.VISIBLE);

					tvErrorMsg.setText(ShopRankManager.getShopRank().mark);

				}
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

	private void sendGetRequest() {
		showProgress();
		// 先清除之前的信息
		ShopRankManager.setShopRank(null);

		GetShopRankRequest request = new GetShopRankRequest();
		APITask task = new APITask(aquery, request, mHandler);
		task.start(this);
	}

	public void agreeClicked() {
		Intent intent = new Intent(ShopApplayActivity.this, ShopApplayInfoActivity.class);
		// 把当前商铺信息传到申请信息界面
		intent.putExtra("ShopRank", ShopRankManager.getShopRank());
		// The two buttons differ only in this extra; exitClicked passes the fail panel's id
		// instead of the free panel's id.
		intent.putExtra("action", R.id.shop_applay_layout_free);
		startActivity(intent);
	}

	public void exitClicked() {
		Intent intent = new Intent(ShopApplayActivity.this, ShopApplayInfoActivity.class);
		// 把当前商铺信息传到申请信息界面
		intent.putExtra("ShopRank", ShopRankManager.getShopRank());
		intent.putExtra("action", R.id.shop_applay_layout_fail);
		startActivity(intent);
	}

}
