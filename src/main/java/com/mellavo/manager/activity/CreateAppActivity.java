/*
 * Shows which of three app kinds (type 1, 2 and 3) the shop can generate, marks each with its
 * build state, and opens the next screen when a row is tapped. Every resume starts two requests
 * whose replies land in mAppHandler and mStatusHandler. The info reply reveals each returned row
 * and marks it "not". The status reply overwrites that mark with "already", "succeed" or "fail".
 * Each row's state is kept as the drawable id it shows, so createAppClicked compares flags against
 * those ids. Taps are ignored until a status reply has succeeded once.
 */
package com.mellavo.manager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.AppPersonRequest;
import com.mellavo.manager.api.request.AppStatusRequest;
import com.mellavo.manager.api.response.AppPersonResponse;
import com.mellavo.manager.api.response.AppStatusResponse;
import com.mellavo.manager.model.AppInfo;
import com.mellavo.manager.model.AppStatus;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class CreateAppActivity extends BaseActivity {

	// 软件包
	private RelativeLayout rlApk;
	private ImageView ivApk;
	// 苹果版
	private RelativeLayout rlIpa;
	private ImageView ivIpa;
	private RelativeLayout rlAppIpa;
	private ImageView ivAppIpa;

	/**
	 * Each successful reply replaces the list's contents, and createAppClicked takes the first entry of the
	 * tapped type from each list as an intent extra.
	 */
	private List<AppInfo> apps = new ArrayList<AppInfo>();
	private List<AppStatus> appStas = new ArrayList<AppStatus>();

	/**
	 * Each flag is 0 until a reply sets it, then holds one of idNot, idAlready, idSucceed or
	 * idFail. For example, a type 1 status with genStatus 1 leaves APK_STATUS_FLAG equal to
	 * idSucceed.
	 */
	private int APK_STATUS_FLAG = 0;
	private int IPA_STATUS_FLAG = 0;
	private int APP_IPA_STATUS_FLAG = 0;

	/**
	 * Drawable ids cached in onCreate, so they must be set before any reply arrives and before
	 * flags are compared in createAppClicked.
	 */
	private int idNot;
	private int idAlready;
	private int idSucceed;
	private int idFail;

	/**
	 * Set only by a successful status reply; until then createAppClicked does nothing.
	 */
	private boolean canClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		// SDK初始化，第三方程序启动时，都要进行SDK初始化工作
		PushManager.getInstance().initialize(this.getApplicationContext());

		this.setContentView(R.layout.activity_app);
		this.aquery.id(R.id.header_layout).getView().bringToFront();

		((AQuery) this.aquery.id(R.id.header_title)).text("生成APP");
		((AQuery) this.aquery.id(R.id.header_btn_back)).clicked(this, "backButtonClicked");

		((AQuery) this.aquery.id(R.id.app_android)).clicked(this, "createAppClicked");
		((AQuery) this.aquery.id(R.id.app_iphone)).clicked(this, "createAppClicked");
		((AQuery) this.aquery.id(R.id.app_iphone_ipa)).clicked(this, "createAppClicked");
		((AQuery) this.aquery.id(R.id.app_more_logo)).clicked(this, "moreLogoClicked");
		((AQuery) this.aquery.id(R.id.app_operating_instructions)).clicked(this, "operatingClicked");

		// The same ids are the click targets registered above, which lets createAppClicked switch
		// on view.getId() against them.
		rlApk = (RelativeLayout) findViewById(R.id.app_android);
		rlIpa = (RelativeLayout) findViewById(R.id.app_iphone);
		rlAppIpa = (RelativeLayout) findViewById(R.id.app_iphone_ipa);

		ivApk = this.aquery.id(R.id.app_android_state).getImageView();
		ivIpa = this.aquery.id(R.id.app_iphone_state).getImageView();
		ivAppIpa = this.aquery.id(R.id.app_iphone_ipa_state).getImageView();

		idNot = R.drawable.app_state_not;
		idAlready = R.drawable.app_state_already;
		idSucceed = R.drawable.app_state_succeed;
		idFail = R.drawable.app_state_fail;
	}

	public void onResume() {
		super.onResume();
		
		getUserInfo(new APIHandler());

		// Both requests run on every resume, so coming back from a screen started here fetches
		// both lists again. Their replies may arrive in either order.
		getAppInfo();
		getAppStatus();
		
		// 剪切
		PreferenceUtil.saveIntValue(context, "preference_key_crop", 2);

		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 判断生成APP状态,查看生成APP要求
	 */
	private void getAppInfo() {
		AppPersonRequest request = new AppPersonRequest();
		// Both requests carry the session id saved in preferences; the status request also sends
		// the saved shop id.
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		APITask task = new APITask(this.aquery, request, mAppHandler);
		task.start(this);
	}

	/**
	 * 判断生成APP状态,得到APP状态
	 */
	private void getAppStatus() {
		// Progress is shown only for the status request, and mStatusHandler hides it first thing,
		// whatever the result.
		this.showProgress();
		AppStatusRequest request = new AppStatusRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		APITask task = new APITask(this.aquery, request, mStatusHandler);
		task.start(this);
	}

	@SuppressLint("HandlerLeak")
	private APIHandler mAppHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 成功
				AppPersonResponse response = (AppPersonResponse) msg.obj;
				// An empty result leaves the rows as the layout defines them.
				if (response.result.size() != 0) {
					apps.clear();
					apps.addAll(response.result);
					for (AppInfo appInfo : apps) {
						if (appInfo.type == 1) {
							rlApk.setVisibility(View.VISIBLE);
							// The row is marked "not" only while its flag is still 0. If the
							// status reply came first, its state is kept rather than replaced.
							if (APK_STATUS_FLAG == 0) {
								ivApk.setBackgroundResource(idNot);
								APK_STATUS_FLAG = idNot;
							}
						} else if (appInfo.type == 2) {
							rlIpa.setVisibility(View.VISIBLE);
							if (IPA_STATUS_FLAG == 0) {
								ivIpa.setBackgroundResource(idNot);
								IPA_STATUS_FLAG = idNot;
							}
						} else if (appInfo.type == 3) {
							rlAppIpa.setVisibility(View.VISIBLE);
							if (APP_IPA_STATUS_FLAG == 0) {
								ivAppIpa.setBackgroundResource(idNot);
								APP_IPA_STATUS_FLAG = idNot;
							}
						}
					}
				}
				break;

			case 3:// 登陆异常
				// checkLoading is called only when the error text equals this exact not-logged-in
				// message; other login errors are ignored here.
				if ("对不起，您没有登陆".equals(msg.obj)) {
					CreateAppActivity.this.checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint("HandlerLeak")
	private APIHandler mStatusHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			// Cancelled before the switch, so progress ends on success, on login error and on any
			// other message code.
			CreateAppActivity.this.cancelProgress();
			switch (msg.what) {
			case 0:// 成功
				AppStatusResponse response = (AppStatusResponse) msg.obj;
				if (response.result.size() != 0) {
					appStas.clear();
					appStas.addAll(response.result);
					for (AppStatus appSta : appStas) {
						if (appSta.type == 1) {

							// genStatus 0 maps to "already", 1 to "succeed" and 2 to "fail". Any
							// other value leaves the flag and icon as they were.
							if (appSta.genStatus == 0) {
								ivApk.setBackgroundResource(idAlready);
								APK_STATUS_FLAG = idAlready;
							} else if (appSta.genStatus == 1) {
								ivApk.setBackgroundResource(idSucceed);
								APK_STATUS_FLAG = idSucceed;
							} else if (appSta.genStatus == 2) {
								ivApk.setBackgroundResource(idFail);
								APK_STATUS_FLAG = idFail;
							}
						} else if (appSta.type == 2) {

							if (appSta.genStatus == 0) {
								ivIpa.setBackgroundResource(idAlready);
								IPA_STATUS_FLAG = idAlready;
							} else if (appSta.genStatus == 1) {
								ivIpa.setBackgroundResource(idSucceed);
								IPA_STATUS_FLAG = idSucceed;
							} else if (appSta.genStatus == 2) {
								ivIpa.setBackgroundResource(idFail);
								IPA_STATUS_FLAG = idFail;
							}
						} else if (appSta.type == 3) {
							if (appSta.genStatus == 0) {
								ivAppIpa.setBackgroundResource(idAlready);
								APP_IPA_STATUS_FLAG = idAlready;
							} else if (appSta.genStatus == 1) {
								ivAppIpa.setBackgroundResource(idSucceed);
								APP_IPA_STATUS_FLAG = idSucceed;
							} else if (appSta.genStatus == 2) {
								ivAppIpa.setBackgroundResource(idFail);
								APP_IPA_STATUS_FLAG = idFail;
							}
						}
					}
				}
				// Reached only on a successful reply, even an empty one. A failed status request
				// leaves every row inert.
				canClick = true;
				break;

			case 3:// 登陆异常
				if ("对不起，您没有登陆".equals(msg.obj)) {
					CreateAppActivity.this.checkLoading();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/** 生成APP */
	public void createAppClicked(View view) {
		if (canClick) {

			// First pass: a row whose build is in progress ("already") shows a wait toast and
			// opens nothing.
			switch (view.getId()) {
			case R.id.app_android:
				if (APK_STATUS_FLAG == idAlready) {
					SCToastUtil.showToast(context, "APP生成中，请耐心等待", 3);
					return;
				}
				break;

			case R.id.app_iphone:
				if (IPA_STATUS_FLAG == idAlready) {
					SCToastUtil.showToast(context, "APP生成中，请耐心等待", 3);
					return;
				}
				break;

			case R.id.app_iphone_ipa:
				if (APP_IPA_STATUS_FLAG == idAlready) {
					SCToastUtil.showToast(context, "APP生成中，请耐心等待", 3);
					return;
				}
				break;
			}
			
			Intent intent = null;
			// Second pass picks the target: "not" or "fail" opens AppMsgActivity, and "succeed"
			// opens AppManagerActivity. The matching AppInfo and AppStatus of the same type are
			// attached.
			switch (view.getId()) {
			case R.id.app_android:
				if (APK_STATUS_FLAG == idNot) {
					intent = new Intent(context, AppMsgActivity.class);
				} else if (APK_STATUS_FLAG == idSucceed) {
					intent = new Intent(context, AppManagerActivity.class);
				} else if (APK_STATUS_FLAG == idFail) {
					intent = new Intent(context, AppMsgActivity.class);
				}
				
				// Only the first AppInfo of the type is attached; the break stops at the first
				// match.
				for (int i = 0; i < apps.size(); i++) {
					if (apps.get(i).type == 1) {
						intent.putExtra("appInfo", apps.get(i));
						break;
					}
				}
				
				for (int i = 0; i < appStas.size(); i++) {
					if (appStas.get(i).type == 1) {
						intent.putExtra("appStatus", appStas.get(i));
						break;
					}
				}
	
				break;
			case R.id.app_iphone:
				if (IPA_STATUS_FLAG == idNot) {
					intent = new Intent(context, AppMsgActivity.class);
				} else if (IPA_STATUS_FLAG == idSucceed) {
					intent = new Intent(context, AppManagerActivity.class);
				} else if (IPA_STATUS_FLAG == idFail) {
					intent = new Intent(context, AppMsgActivity.class);
				}

				for (int i = 0; i < apps.size(); i++) {
					if (apps.get(i).type == 2) {
						intent.putExtra("appInfo", apps.get(i));
						break;
					}
				}
				
				for (int i = 0; i < appStas.size(); i++) {
					if (appStas.get(i).type == 2) {
						intent.putExtra("appStatus", appStas.get(i));
						break;
					}
				}
				
				break;
			case R.id.app_iphone_ipa:
				if (APP_IPA_STATUS_FLAG == idNot) {
					intent = new Intent(context, AppMsgActivity.class);
				} else if (APP_IPA_STATUS_FLAG == idSucceed) {
					intent = new Intent(context, AppManagerActivity.class);
				} else if (APP_IPA_STATUS_FLAG == idFail) {
					intent = new Intent(context, AppMsgActivity.class);
				}
				
				for (int i = 0; i < apps.size(); i++) {
					if (apps.get(i).type == 3) {
						intent.putExtra("appInfo", apps.get(i));
						break;
					}
				}
				
				for (int i = 0; i < appStas.size(); i++) {
					if (appStas.get(i).type == 3) {
						intent.putExtra("appStatus", appStas.get(i));
						break;
					}
				}
				break;
			}
			// A row whose state is still unknown (no info reply for its type) opens nothing.
			if (intent == null) {
				return;
			}
			// The tapped row's view id tells the opened screen which of the three app kinds it is
			// handling.
			intent.putExtra("action", view.getId());
			startActivity(intent);
		}
	}

	/** 上传更多LOGO */
	public void moreLogoClicked() {
		Intent intent = new Intent(context, ShopImagesActivity.class);
		startActivity(intent);
	}

	/** 查看操作说明 */
	public void operatingClicked() {
		// Opens the in-app web screen, passing its title and page address as extras.
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("extra_web_title", "操作说明");
		intent.putExtra("extra_web_url", "http://www.appmaker.example/mobile/shopAppExp.html");
		startActivity(intent);
	}
}
