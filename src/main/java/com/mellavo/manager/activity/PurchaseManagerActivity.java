/*
 * Agent management hub with a renew button and three rows leading to wholesale orders, customers
 * and types; it passes along the SourcesVo it was started with. Child screens report back through
 * result codes. Code 1 closes this screen and forwards 1 to its caller. Code 2 replaces sourcesVo
 * and marks it changed, so leaving through the back header or the back key returns it with result
 * code 2.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.SourcesVo;
import com.umeng.analytics.MobclickAgent;

/**
 * 代理管理
 *
 */

public class PurchaseManagerActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    private SourcesVo sourcesVo;
    /**
     * Set only when a child returns code 2; decides whether finishing reports result 2.
     */
    private boolean isUpdate = false;  //判断sourcesVo是否有更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sources_manager);
        ButterKnife.bind(this);

        title.setText("代理管理");
        right.setText("续费");

        // Null if the starter omitted the extra; it is passed on to child screens unchanged.
        sourcesVo = (SourcesVo) getIntent().getSerializableExtra("sourcesVo");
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

    @OnClick({R.id.header_back, R.id.header_right, R.id.sources_order_layout, R.id.sources_customer_layout, R.id.sources_type_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                if (isUpdate) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("sourcesVo", sourcesVo);
                    setResult(2, returnIntent);
                }
                finish();
                break;
            case R.id.header_right:
                intent = new Intent(context, SourcesApplyActivity.class);
                intent.putExtra("sourcesVo", sourcesVo);
                startActivityForResult(intent, 1);
                break;
            case R.id.sources_order_layout:
                intent = new Intent(context, OrderListActivity.class);
                // Passes tag 2 and a title to the order list. That screen is started without
                // asking for a result, so it cannot change sourcesVo.
                intent.putExtra("orderTag", 2);
                intent.putExtra("orderTitle", "批发订单");
                startActivity(intent);
                break;
            case R.id.sources_customer_layout:
                startActivity(new Intent(context, SourcesCustomerActivity.class));
                break;
            case R.id.sources_type_layout:
                intent = new Intent(context, AgencySourcesTypeActivity.class);
                intent.putExtra("sourcesVo", sourcesVo);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back header, so the hardware back key also returns an updated sourcesVo;
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdate) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("sourcesVo", sourcesVo);
                setResult(2, returnIntent);
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            // Result 1 from a child is passed straight up, and this screen closes.
            setResult(1);
            finish();
        }else if(resultCode == 2){
            // Expects data to carry the updated sourcesVo, which replaces the one passed to later
            // child screens and the one returned on exit.
            sourcesVo = (SourcesVo) data.getSerializableExtra("sourcesVo");
            isUpdate = true;
        }
    }

}
