/*
 * Collects a recipient name, phone, address and optional remark for the return request named by
 * the rejectId extra, checks them, and sends them to the server. On success it sets result 1 and
 * closes the screen.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.api.AddRejectLogisticsInfoApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 填写退货地址
 *
 */

public class TeamOrderBackAddrActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.reject_name)
    EditText rejectName;
    @Bind(R.id.reject_phone)
    EditText rejectPhone;
    @Bind(R.id.reject_addr)
    EditText rejectAddr;
    @Bind(R.id.reject_remark)
    EditText rejectRemark;

    /**
     * Stays 0 when the starting intent has no rejectId extra, and that 0 is then sent with the
     * request.
     */
    private long rejectId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_team_order_back_addr);
        ButterKnife.bind(this);

        title.setText("退货地址");
        rejectId = getIntent().getLongExtra("rejectId", 0);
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
     * Checks the fields in order and stops at the first failure with one toast; the remark is
     * never checked and may be empty. The empty checks trim whitespace, but the phone pattern is
     * matched against the untrimmed text, so a number with leading or trailing spaces fails the
     * format check.
     */
    protected boolean validateInput() {
        if (rejectName.getText().toString().trim().length() == 0) {
            SCToastUtil.showToast(context, "请填写收件人");
            return false;
        }
        if (rejectPhone.getText().toString().trim().length() == 0) {
            SCToastUtil.showToast(context, "请填写手机号");
            return false;
        }
        if (!rejectPhone.getText().toString().matches(WDApplication.PHONE_NUMBER_REG)) {
            SCToastUtil.showToast(context, "手机号格式错误");
            return false;
        }
        if (rejectAddr.getText().toString().trim().length() == 0) {
            SCToastUtil.showToast(context, "请填写退货地址");
            return false;
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.reject_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.reject_goods:
                // Nothing is sent unless every required field passes.
                if (!validateInput())
                    return;

                AddRejectLogisticsInfoApi authenticationListApi = new AddRejectLogisticsInfoApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // setResult(1) comes before finish so the starting screen receives the
                        // result code.
                        setResult(1);
                        finish();
                        SCToastUtil.showToast(context, "操作成功");
                    }
                }, this);
                authenticationListApi.setRejectId(rejectId);
                authenticationListApi.setSessionId(sessionId);
                // Values are sent untrimmed, exactly as typed.
                authenticationListApi.setReName(rejectName.getText().toString());
                authenticationListApi.setReMobile(rejectPhone.getText().toString());
                authenticationListApi.setReAddress(rejectAddr.getText().toString());
                authenticationListApi.setRemark(rejectRemark.getText().toString());
                HttpManager.getInstance().doHttpDeal(authenticationListApi);
                break;
        }
    }

}
