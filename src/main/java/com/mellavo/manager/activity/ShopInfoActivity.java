/*
 * Shows the merchant's logo, name and weixin value, and serves as a menu of shop settings screens.
 * Each onResume calls getUserInfo with mUserHandler. On a reply with what 0, that handler reads
 * the refreshed ShopInfo from ShopInfoManager and fills the header views. One shared click
 * listener sends three rows to their own screens. The remaining rows go to
 * ShopInfoSettingActivity, which receives the clicked row's view id and the last loaded shopInfo.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.model.ShopInfo;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ShopInfoActivity extends BaseActivity {

	private ImageView mImageView;
	private TextView mName;
	private TextView mWeixin;
	/**
	 * Set only by mUserHandler, so it is null until the first reply with what 0. The value at
	 * click time is what ShopInfoSettingActivity receives.
	 */
	private ShopInfo shopInfo;

	private LinearLayout basic_layout, area_layout, setting_layout, introduction_layout, moreimg_layout, code_layout,
			model_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK初始化
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_shopinfo);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("商户信息");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		mImageView = aquery.id(R.id.shop_info_logo).getImageView();
		mName = aquery.id(R.id.shop_info_name).getTextView();
		mWeixin = aquery.id(R.id.shop_info_weixin).getTextView();

		basic_layout = (LinearLayout) findViewById(R.id.shop_info_basic_layout);
		area_layout = (LinearLayout) findViewById(R.id.shop_info_area_layout);
		setting_layout = (LinearLayout) findViewById(R.id.shop_info_setting_layout);
		introduction_layout = (LinearLayout) findViewById(R.id.shop_info_introduction_layout);
		moreimg_layout = (LinearLayout) findViewById(R.id.shop_info_moreimg_layout);
		code_layout = (LinearLayout) findViewById(R.id.shop_info_code_layout);
		model_layout = (LinearLayout) findViewById(R.id.shop_info_model_layout);
		
		basic_layout.setOnClickListener(onClickListener);
		area_layout.setOnClickListener(onClickListener);
		setting_layout.setOnClickListener(onClickListener);
		introduction_layout.setOnClickListener(onClickListener);
		moreimg_layout.setOnClickListener(onClickListener);
		code_layout.setOnClickListener(onClickListener);
		model_layout.setOnClickListener(onClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume shows any edits made on the settings screens when the user
		// comes back.
		getUserInfo(mUserHandler);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private APIHandler mUserHandler = new APIHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				shopInfo = ShopInfoManager.getShopInfo();
				// Loads the logo through aquery with memory and file caching on, a target width of
				// 200 and default_image as the fallback.
				aquery.id(mImageView).image(shopInfo.logoImage, true, true, 200, R.drawable.default_image, null, -1);
				mName.setText(shopInfo.name);
				// The literal string "null" is treated as no value, so the view keeps its existing
				// text instead of showing "null".
				if (!"null".equals(shopInfo.weixin)) {
					mWeixin.setText(shopInfo.weixin);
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

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The clicked view is matched by reference against the stored rows. The basic, area,
			// setting and introduction rows all reach the else branch, where only v.getId() in the
			// "action" extra tells them apart.
			if (v == moreimg_layout) {
				Intent intent = new Intent(context, ShopImagesActivity.class);
				startActivity(intent);
			} else if (v == code_layout) {
				Intent intent = new Intent(context, PasswordActivity.class);
				startActivity(intent);
			}else if(v==model_layout){
				Intent intent = new Intent(context, MyModelActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, ShopInfoSettingActivity.class);
				intent.putExtra("action", v.getId());

				intent.putExtra("shopInfo", shopInfo);
				startActivity(intent);
			}
		}
	};

}
