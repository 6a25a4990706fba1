/*
 * Shows a fixed confirmation screen: onCreate injects the views, registers the app start with the
 * push agent and sets the header title, while onResume and onPause report the session to the
 * analytics agent. Both the back button and the confirm button close the screen.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@ContentView(R.layout.ac_share_promotion)
public class SharePromotionActivity extends BaseActivity {

    @ViewInject(R.id.header_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        PushAgent.getInstance(context).onAppStart();

        title.setText("社交平台分享推广");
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

    @OnClick(R.id.header_back)
    void back(View view) {
        finish();
    }

    /**
     * Confirming only shows a toast and closes the screen; no request is sent from here.
     */
    @OnClick(R.id.sure)
    void sure(View view) {
        SCToastUtil.showToast(context, "已开通");

        finish();
    }
}
