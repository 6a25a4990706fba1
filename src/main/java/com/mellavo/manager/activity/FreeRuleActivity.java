/*
 * Shows the free-shop rules image and lets the shop join once the read toggle is on. When the
 * FrozenPrice extra says no payment is needed, apply calls the join API directly. Otherwise it
 * first fetches a PayRecord and opens a PayPW with the user's balance and the amount due. The pay
 * window's callbacks lead to the join call, straight to the manager screen, or to a web payment
 * page whose result triggers a status query. Every successful path opens FreeManagerActivity and
 * finishes.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FrozenPrice;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.JoinFreeShopApi;
import com.mellavo.manager.http.entry.api.JoinFreeShopPayApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.PayPW;
import com.umeng.analytics.MobclickAgent;

public class FreeRuleActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.free_rule)
    ImageView freeRule;
    @Bind(R.id.read_btn)
    LinearLayout readBtn;
    @Bind(R.id.apply)
    TextView apply;

    /**
     * Loaded in onCreate from the local user database; its getMoney is the balance passed to the
     * pay window.
     */
    private UserInfo userInfo;
    // 判断开通零元购是否需要支付
    private FrozenPrice frozenPrice = null;
    // 为1时隐藏阅读和申请按钮
    private int isGone = 0;
    // 线上支付金额
    private double payMoney = 0;
    // 支付记录
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_rule);
        ButterKnife.bind(this);
        title.setText("零元购");
        // Sized to the full width W with height W × 2.1398149, e.g. 1000 × 2139.
        ViewGroup.LayoutParams layoutParams = freeRule.getLayoutParams();
        layoutParams.height = (int) (W * 2.1398149f);
        layoutParams.width = W;
        freeRule.setLayoutParams(layoutParams);

        frozenPrice = (FrozenPrice) getIntent().getSerializableExtra("frozenPrice");
        // Defaults to 0 when the extra is absent, which leaves both buttons visible.
        isGone = getIntent().getIntExtra("isGone", 0);
        if (isGone == 1) {
            readBtn.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
        }
        // 获取用户信息
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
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
     * 获取支付记录，进行在线支付
     */
    private void joinFreeShopByOnlinePay() {
        JoinFreeShopPayApi api = new JoinFreeShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord record) {
                // The record is kept because its id is needed later by showPayWindow, the web
                // payment URL and queryPayStatus.
                payRecord = record;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 显示在线支付支付方式选择
     */
    private void showPayWindow() {
        // payRecord must be set before this runs, and joinFreeShopByOnlinePay's onNext stores it
        // first.
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // Clears the record, then calls joinFreeShop, whose success opens the manager
                // screen.
                payRecord = null;
                joinFreeShop();
            }

            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "恭喜开通零元购");
                startActivity(new Intent(context, FreeManagerActivity.class));
                payRecord = null;
                finish();
            }

            @Override
            public void payByZSBack() {
                // payRecord is not cleared on this path because queryPayStatus reads its id when
                // the web page returns.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://www.shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                // Request code 102 is the value onActivityResult checks before querying the
                // status.
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Only request 102 with result code 10 leads to a status query; any other combination does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 交易完成
        if (requestCode == 102 && resultCode == 10)
            queryPayStatus();
    }

    /**
     * 请求服务器确定是否支付成功
     */
    private void queryPayStatus() {
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "恭喜开通零元购");
                startActivity(new Intent(context, FreeManagerActivity.class));
                payRecord = null;
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // Depends on payRecord still holding the record stored by joinFreeShopByOnlinePay.
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 加入零元购
     */
    private void joinFreeShop() {
        JoinFreeShopApi api = new JoinFreeShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "恭喜开通零元购");
                startActivity(new Intent(context, FreeManagerActivity.class));
                finish();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.read_btn, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.read_btn:
                // apply takes the negation of readBtn's old state before readBtn flips, so both
                // end up in the same state: tapping an unselected toggle selects both.
                apply.setSelected(!readBtn.isSelected());
                readBtn.setSelected(!readBtn.isSelected());
                break;
            case R.id.apply:
                // Until the read toggle is selected, apply only shows this warning.
                if (!readBtn.isSelected()) {
                    SCToastUtil.showToast(context, "请仔细阅读《零元购必读规则》，并在“已阅读”处打勾。");
                    return;
                }
                // A getNeedPay() of 0 joins directly and any other value goes through the paid
                // flow. frozenPrice comes from the intent, so that extra must be present.
                if (frozenPrice.getNeedPay() == 0) {
                    joinFreeShop();
                } else {
                    joinFreeShopByOnlinePay();
                }
                break;
        }
    }
}
