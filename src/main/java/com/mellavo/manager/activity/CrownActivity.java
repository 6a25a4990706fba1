/*
 * Lets a shop owner join the crown tier. onCreate reads the stored fee and deposit, shows the
 * terms and starts the real-name record fetch. onResume reloads the shop and shows either the
 * success image (grade above 2) or the terms panel. Tapping agree checks the grade and real-name
 * state, then asks for confirmation; confirming requests a pay record from the server and opens a
 * pay window. Each payment path ends, on success, by saving grade 3 locally and closing the
 * screen, and the wallet path also lowers the stored balance.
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
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.ShopRankPay;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.BeVipShopApi;
import com.mellavo.manager.http.entry.api.BeVipShopPayApi;
import com.mellavo.manager.http.entry.api.GetShopRankApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.DialogPW;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

/**
 * 皇冠店铺
 */
public class CrownActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.crown_text)
    TextView crown;
    @Bind(R.id.crown_info_linear)
    LinearLayout infoLinear;
    @Bind(R.id.success_linear)
    LinearLayout successLinear;
    @Bind(R.id.success_image)
    ImageView successImage;

    /**
     * Reloaded on every resume, so onViewClicked sees the grade as it stands after returning from
     * another screen; it is only assigned in onResume.
     */
    private ShopInfo shopInfo;

    private UserInfo userInfo;

    private ShopRankPay shopRankPay;

    private ShopRank shopRank;
    /**
     * Set only when the fetch answers with a record or with the no-data error. After any other
     * error it stays false, so a tap on agree starts the fetch again.
     */
    private boolean shopRankLoaded = false;

    /**
     * Starts as fee plus deposit (for example, 200 + 100 gives 300) and is replaced by the
     * server's amount once the pay record arrives. vipShop subtracts this value from the stored
     * wallet balance.
     */
    private double payMoney = 0.0d;//支付的金额

    /**
     * Held from the pay-record reply until a payment path finishes. The bank web path and
     * queryPayStatus read its id, so it must still be set when they run.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_crown);
        ButterKnife.bind(this);

        title.setText("皇冠店铺");
        shopRankPay = ShopDbManager.getInstance(context).getShopRankPay(shopId);
        payMoney = shopRankPay.getVipShopValue() + shopRankPay.getVipShopPay();
        crown.setText("加入皇冠店铺需一次性支付" + shopRankPay.getVipShopValue() + "元。只需交纳" + shopRankPay.getVipShopPay() + "元正品承诺保证金。至少期限为一年。一年后卖家取消皇冠店铺的将退回保证金。");
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        // Fetched once. Until the reply arrives the agree button asks to wait.
        shopRank();
    }

    @Override
    public void onResume() {
        super.onResume();
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        if(shopInfo.getGrade() > 2){
            ViewGroup.LayoutParams layoutParams = successImage.getLayoutParams();
            // The image is stretched to the full width W, with its height a fixed fraction of W;
            // the int cast drops the fractional part.
            layoutParams.height = (int) (W * 0.9259259F);
            layoutParams.width = W;
            successImage.setLayoutParams(layoutParams);
            // Grade 3 is what every payment path saves, so after a finished join a later resume
            // shows this panel.
            successLinear.setVisibility(View.VISIBLE);
        }else{
            infoLinear.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 皇冠店铺支付
     */
    private void beVipShop() {
        BeVipShopPayApi api = new BeVipShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                // Qualified with the class name because the callback parameter shadows the field.
                CrownActivity.this.payRecord = payRecord;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }

        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow() {
        // The pay record id and the amount due are passed in. Each callback below finishes one
        // payment path; all except the bank web path end by closing this screen on success.
        new PayPW(CrownActivity.this, title, "" + payRecord.getId(), 0L, 1, userInfo.getMoney(), payMoney,
                new PayPW.CallBack() {
                    @Override
                    public void payByPurseBack() {
                        // Cleared before vipShop because the wallet path no longer needs the
                        // record id.
                        payRecord = null;
                        vipShop();
                    }

                    @Override
                    public void payByOnlineBack() {
                        SCToastUtil.showToast(context, "加入成功 !");
                        ShopDbManager.getInstance(context).updateGrade(3, shopId);
                        payRecord = null;
                        finish();
                    }

                    @Override
                    public void payByZSBack() {
                        Intent intent = new Intent(context, ZSWebActivity.class);
                        intent.putExtra("webUrl",
                                "https://www.shop.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                        // The result comes back to onActivityResult under request code 102.
                        // payRecord stays set so that queryPayStatus can send its id.
                        startActivityForResult(intent, 102);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 leads to a status check. Any other result leaves the screen open
        // with the record kept.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    /**
     * Asks the server for the state of the current pay record; any successful reply is treated as
     * a completed join.
     */
    private void queryPayStatus(){
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "加入成功 !");
                ShopDbManager.getInstance(context).updateGrade(3, shopId);
                payRecord = null;
                finish();
            }
        },this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 钱包支付后加入皇冠店铺
     */
    private void vipShop() {
        BeVipShopApi api = new BeVipShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The new balance is computed from the balance loaded in onCreate: for example,
                // 500 minus 300 stores 200.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "加入成功 !");
                ShopDbManager.getInstance(context).updateGrade(3, shopId);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 获得店铺实名认证信息
     */
    private void shopRank() {
        GetShopRankApi api = new GetShopRankApi(new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(ShopRank ranks) {
                shopRank = ranks;
                shopRankLoaded = true;
            }

            @Override
            public void onError(Throwable e) {
                // Code -1: the shop has no real-name record yet, so shopRank stays null.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    shopRankLoaded = true;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.agree:
                // Grade 0 must pass the real-name check. If the record is not fetched yet, the
                // user is asked to wait and the fetch is restarted. A missing record or a failed
                // review opens a dialog, and a pending review shows a toast. A checked record
                // falls through to the payment prompt below.
                if (shopInfo.getGrade() == 0) {
                    if (!shopRankLoaded) {
                        SCToastUtil.showToast(context, "正在获取店铺信息，请稍后再试！");
                        shopRank();
                        return;
                    }
                    if (shopRank == null) {
                        new DialogPW(CrownActivity.this, view, "实名认证",
                                "您的店铺还未实名认证，暂时无法加入皇冠店铺！是否需要跳转到实名认证页面？审核需要1个工作日！",
                                "需要", "", shopRank);
                        return;
                    } else if (shopRank.getIsChecked() == 0) {//审核中
                        SCToastUtil.showToast(context, "您的店铺正在审核中，请耐心等待！");
                        return;
                    } else if (shopRank.getIsChecked() == 2) {//实名认证失败
                        new DialogPW(CrownActivity.this, view, "实名认证",
                                "实名认证失败，请查看原因！",
                                "查看", "", shopRank);
                        return;
                    }
                }
                // Grade 1 is sent to the integrity-shop screen first. Every other grade, including
                // 0 once it passes the check, reaches the crown payment prompt.
                if (shopInfo.getGrade() == 1) {
                    new TextViewPW(CrownActivity.this, view, "加入诚信店铺",
                            "您还未加入诚信店铺，暂时无法加入皇冠店铺！是否需要跳转到诚信店铺页面？",
                            new TextViewPW.CallBack() {
                                @Override
                                public void back() {
                                    startActivity(new Intent(context, SincerityActivity.class));
                                }

                                @Override
                                public void cancelBack() {

                                }
                            });
                    return;
                }
                new TextViewPW(CrownActivity.this, view, "加入皇冠店铺",
                        "加入皇冠商铺需要扣除您" + shopRankPay.getVipShopValue() + "元，并且扣除保证金" + shopRankPay.getVipShopPay() + "元。",
                        new TextViewPW.CallBack() {
                            @Override
                            public void back() {
                                // Confirming starts beVipShop, whose reply opens the pay window.
                                beVipShop();
                            }

                            @Override
                            public void cancelBack() {

                            }
                        });
                break;
        }
    }
}
