/*
 * Screen that starts two push services and sets up a header with a title and a back button. Its
 * main button shows a dialog whose callback opens DownloadYCSActivity. onPause and onResume report
 * to MobclickAgent for session statistics.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.DialogCallback;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class YCSDirectTrainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent mPushAgent = PushAgent.getInstance(context);
	    mPushAgent.onAppStart();
		// Uses the application context, which outlives this activity.
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_ycs);
		
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("易城市直通车");
		// AQuery finds these handlers by method name through reflection, so renaming
		// backButtonClicked or ycsBtnAction breaks the click binding.
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.btn_ycs).clicked(this, "ycsBtnAction");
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
	
	public void ycsBtnAction(View view) {
		showAlertDialog("加入成功", "确定", null, new DialogCallback() {
			@Override
			public void callback() {
				startActivity(new Intent(YCSDirectTrainActivity.this, DownloadYCSActivity.class));
			}
		}, null);
    }

}
