/*
 * Shows the agency management screen. It reads the AgencyVo from the launching intent and asks the
 * server for the number of lower-level agents to display. Clicks open the renewal, agency order,
 * customer or source type screens, and the renewal and type screens are started for result. Result
 * code 2 replaces agencyVo and sets isUpdate, so leaving by the back key or the header back button
 * returns result 2 with the new AgencyVo. Result code 1 is passed up and closes this screen.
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
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.api.GetMyProxyShopCountApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

public class AgencyManagerActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.agency_customer_count)
    TextView customerCount;

    /**
     * Becomes true once a child screen returns an updated AgencyVo, and decides whether leaving
     * reports it.
     */
    private boolean isUpdate = false;
    private AgencyVo agencyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_manager);
        ButterKnife.bind(this);

        title.setText("代理管理");
        right.setText("续费");

        agencyVo = (AgencyVo) getIntent().getSerializableExtra("agencyVo");

        getCount();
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
     * The back key repeats the header back branch, so both exits return the same result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdate) {
                Intent intent = new Intent();
                intent.putExtra("agencyVo", agencyVo);
                setResult(2, intent);
            }
            finish();
            return true;
        }
        // Other keys return false, so they are not consumed here.
        return false;
    }

    /**
     * Fetches the count asynchronously. Example: a reply of 3 shows "共有3下级代理".
     */
    private void getCount() {
        GetMyProxyShopCountApi api = new GetMyProxyShopCountApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer o) {
                customerCount.setText("共有" + o + "下级代理");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * requestCode is ignored, so both started-for-result screens share these codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is forwarded to this screen's caller, and then this screen closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            // Code 2 requires data holding an agencyVo extra. It replaces the local copy, which
            // later clicks pass on.
            agencyVo = (AgencyVo) data.getSerializableExtra("agencyVo");
            isUpdate = true;
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.agency_order_layout, R.id.agency_customer_layout, R.id.agency_type_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                // Result 2 is set only after an update. Otherwise no result is set before
                // finishing.
                if (isUpdate) {
                    Intent backIntent = new Intent();
                    backIntent.putExtra("agencyVo", agencyVo);
                    setResult(2, backIntent);
                }
                finish();
                break;
            // The renewal screen receives the current agencyVo, possibly one already updated.
            case R.id.header_right:
                intent = new Intent(context, AgencyApplyActivity.class);
                intent.putExtra("agencyVo", agencyVo);
                startActivityForResult(intent, 1);
                break;
            // The order list is reused, configured by an orderTag extra and a title.
            case R.id.agency_order_layout:
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("orderTag", 4);
                intent.putExtra("orderTitle", "代理订单");
                startActivity(intent);
                break;
            case R.id.agency_customer_layout:
                intent = new Intent(context, AgencyCustomerActivity.class);
                startActivity(intent);
                break;
            // Like renewal, the type screen receives agencyVo and may return code 1 or 2.
            case R.id.agency_type_layout:
                intent = new Intent(context, AgencySourcesTypeActivity.class);
                intent.putExtra("agencyVo", agencyVo);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
