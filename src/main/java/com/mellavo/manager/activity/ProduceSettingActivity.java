/*
 * Shows the product settings menu: it sets up the header and sends each of four rows to its own
 * screen. It keeps no state; each handler just starts a new activity from the shared context.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellavo.manager.R;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ProduceSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 统计应用启动数据
		PushAgent.getInstance(context).onAppStart();

		// 注册推送服务
		PushManager.getInstance().initialize(this.getApplicationContext());

		setContentView(R.layout.activity_prosetting);

		// Header
		View header = aquery.id(R.id.header_layout).getView();
		header.bringToFront();
		aquery.id(R.id.header_title).text("商品设置");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		// Content
		aquery.id(R.id.product_list).clicked(this, "produceClicked");
		// AQuery binds these handlers by method name as a string. Renaming any public handler
		// below must be matched here, or the row stops responding.
		aquery.id(R.id.specification_list).clicked(this, "specificationClicked");
		aquery.id(R.id.freight_settings).clicked(this, "freightClicked");
		aquery.id(R.id.taobao_banjia).clicked(this, "banjiaClicked");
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

	/**
	 * The handlers are public and take no parameters so that the name-based binding above can find
	 * them.
	 */
	public void produceClicked() {
		startActivity(new Intent(context, ProductListActivity.class));
	}

	public void specificationClicked() {
		startActivity(new Intent(context, SpecificationListActivity.class));
	}

	public void freightClicked() {
		startActivity(new Intent(context, FreightActivity.class));
	}

	public void banjiaClicked() {
		startActivity(new Intent(context, TBWebActivity.class));
	}
}
