/*
 * Shows a conditions screen. The header's right label opens a web page with the cancellation
 * agreement, and agree starts FactoryApplyActivity for a result. When a started activity returns
 * result code 1, the same code is passed back to this screen's caller and the screen closes, so a
 * completed application also closes this step.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.umeng.analytics.MobclickAgent;

public class FactoryActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_factory);
        ButterKnife.bind(this);

        title.setText("入驻条件");
        right.setText("取消协议");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so result code 1 from any started activity closes this
        // screen; other results, such as a cancel, keep it open.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The page is opened with startActivity, so its result never reaches
                // onActivityResult.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "取消协议");
                intent.putExtra("webUrl", "http://shop.example/mobile/settledAgreement.html");
                startActivity(intent);
                break;
            case R.id.agree:
                startActivityForResult(new Intent(context, FactoryApplyActivity.class), 2);
                break;
        }
    }

}
