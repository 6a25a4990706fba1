/*
 * Confirmation screen with two actions. Download opens the in-app web screen at a fixed page.
 * Return closes this screen and starts HomeActivity.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class DownloadYCSActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		// SDK初始化，第三方程序启动时，都要进行SDK初始化工作
		PushManager.getInstance().initialize(
				this.getApplicationContext());
		this.setContentView(R.layout.activity_download);
		
		aquery.id(R.id.header_layout).getView().bringToFront();
		((AQuery) this.aquery.id(R.id.header_title)).text("直通车已开通");
		((AQuery) this.aquery.id(R.id.header_btn_back)).clicked(this,"backButtonClicked");
		
		((AQuery) this.aquery.id(R.id.rl_download)).clicked(this,"downloadBtnAction");
		((AQuery) this.aquery.id(R.id.rl_return)).clicked(this,"returnBtnAction");
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void downloadBtnAction(View view){
		Intent intent = new Intent(this,WebActivity.class);
		intent.putExtra("extra_web_title", "下载用户版");
		intent.putExtra("extra_web_url",  "http://www.appmaker.example/y.jsp");
		startActivity(intent);
		
	}
	public void returnBtnAction(View v){
		// finish() removes this screen, so pressing back from HomeActivity does not return to it.
		finish();
		Intent i = new Intent(this, HomeActivity.class);
		startActivity(i);
	}
}
