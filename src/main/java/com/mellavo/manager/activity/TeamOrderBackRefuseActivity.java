package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.api.RefuseRejectApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 拒绝退款 (layout ac_team_order_back_refuse): the refund detail and the return-courier screens
 * open it with the request's "rejectId" under request code 1. The seller gives a reason, which goes
 * to shopTeamService/refuseReject; on success the screen closes with result 1, which makes the
 * caller pass 1 on and close too.
 */
public class TeamOrderBackRefuseActivity extends BaseActivity {

    private EditText refuseReason;
    private long rejectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back_refuse);

        rejectId = getIntent().getLongExtra("rejectId", 0);
        ((TextView) findViewById(R.id.header_title)).setText("拒绝退款");
        refuseReason = (EditText) findViewById(R.id.refuse_reason);

        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_back:
                        finish();
                        break;
                    case R.id.refuse_submit:
                        refuse();
                        break;
                }
            }
        };
        findViewById(R.id.header_back).setOnClickListener(clicks);
        findViewById(R.id.refuse_submit).setOnClickListener(clicks);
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

    private void refuse() {
        String reason = refuseReason.getText().toString().trim();
        if (reason.length() == 0) {
            SCToastUtil.showToast(context, "请填写拒绝原因");
            return;
        }
        closeImplicit(refuseReason);
        RefuseRejectApi api = new RefuseRejectApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "操作成功");
                setResult(1);
                finish();
            }
        }, this);
        api.setRejectId(rejectId);
        api.setSessionId(sessionId);
        api.setReason(reason);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
