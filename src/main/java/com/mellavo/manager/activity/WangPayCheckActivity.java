/*
 * Requests the shop's application record when the screen opens and saves it through
 * OperatorDbManager. It then reads the record back to choose the status banner's background, icon,
 * remark text and button label. Whatever status is shown, the next button opens the form in
 * WangPayActivity and closes this screen, while the back button only closes it.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.OperatorDbManager;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.http.entry.api.ApplyOpenPayInfoApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the review state of the payment application: the backend's answer for the shop
 * (ApplyOpenPayInfoApi) is stored in the local database, which the form's tabs also read, and
 * shown from there.
 */
public class WangPayCheckActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.layout_status)
    RelativeLayout mLayoutStatus;
    @Bind(R.id.icon_status)
    ImageView mIconStatus;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.btn_next)
    TextView mBtnNext;

    /**
     * Set only by showStatus, from the database copy rather than straight from the response, so it
     * holds whatever saveOperator stored.
     */
    private OperatorInfo mOperatorInfo;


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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wang_pay_check);
        ButterKnife.bind(this);
        title.setText("资质查询");

        // showStatus runs only from this onNext, so until a response arrives the status views show
        // their layout defaults.
        HttpWFManager.getInstance().doHttpDeal(new ApplyOpenPayInfoApi(new HttpOnNextListener<OperatorInfo>() {
            @Override
            public void onNext(OperatorInfo operatorInfo) {
                // Saving must come first, because showStatus reads the record back from the
                // database, not from operatorInfo.
                OperatorDbManager.getInstance(WangPayCheckActivity.this).saveOperator(operatorInfo);
                showStatus();
            }
        }, this));
    }

    private void showStatus() {
        mOperatorInfo = OperatorDbManager.getInstance(this).getOperatorInfo();

        // A status code not listed here, such as 0, matches no case and leaves the views
        // unchanged.
        switch (mOperatorInfo.getOrderStatus()) {

            case 21: //已提交，审核中
                mLayoutStatus.setBackgroundResource(R.drawable.bg_checking);
                mIconStatus.setImageResource(R.drawable.icon_checking);
                tvRemark.setText("您的资料已经提交，大约需要3-5个工作日审核，请保持注册时所使用的手机号畅通。");
                mBtnNext.setText("查看资料");
                break;
            case 31:
            case 40:
            case 41: //等待微信支付宝验证
                mLayoutStatus.setBackgroundResource(R.drawable.bg_checking);
                mIconStatus.setImageResource(R.drawable.icon_checking);
                tvRemark.setText("您的资料等待微信支付宝验证，大约需要10-15个工作日验证，以微信支付宝审核为准。");
                mBtnNext.setText("查看资料");
                break;
            case 22:
            case 32: //审核失败
                mLayoutStatus.setBackgroundResource(R.drawable.bg_check_fail);
                mIconStatus.setImageResource(R.drawable.icon_check_fail);
                // For codes 22 and 32 the remark shows the record's own order mark rather than
                // fixed text, and the button label changes to an edit prompt.
                tvRemark.setText(mOperatorInfo.getOrderMark());
                mBtnNext.setText("更改资料");
                break;
            case 200: //审核通过
                mLayoutStatus.setBackgroundResource(R.drawable.bg_check_success);
                mIconStatus.setImageResource(R.drawable.icon_check_success);
                tvRemark.setText("审核已通过，线上支付功能已开通。");
                mBtnNext.setText("查看资料");
                break;


        }
    }


    @OnClick({R.id.header_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Every status leads to the same form; finish removes this screen so that leaving
                // the form does not return here.
                startActivity(new Intent(this, WangPayActivity.class));
                finish();
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }
}
