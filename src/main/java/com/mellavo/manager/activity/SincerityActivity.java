/*
 * Screen where a shop joins the credible-shop program by paying a one-off fee. onCreate reads the
 * fee from the locally stored rank-pay record and starts fetching the shop's real-name rank.
 * onResume reloads the shop info and shows either the success panel (grade above 1) or the join
 * info. Tapping agree checks the rank for ungraded shops and asks for confirmation. It then
 * creates a pay record on the server and opens a pay window offering wallet, online and web-page
 * payment, and each successful path stores grade 2 locally and finishes.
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
import com.mellavo.manager.http.entry.api.BeCredibleShopApi;
import com.mellavo.manager.http.entry.api.BeCredibleShopPayApi;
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
 * 诚信店铺
 */

public class SincerityActivity extends BaseActivity {


    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.sincerity_text)
    TextView sincerity;
    @Bind(R.id.sinceerity_info_linear)
    LinearLayout infoLinear;
    @Bind(R.id.success_linear)
    LinearLayout successLinear;
    @Bind(R.id.success_image)
    ImageView successImage;

    private UserInfo userInfo;
    private ShopRank shopRank;
    /**
     * Set once the rank request has answered, either with data or with the no-data error, so the
     * click handler can tell "not loaded yet" apart from "no rank" (shopRank still null).
     */
    private boolean shopRankLoaded = false;
    private ShopInfo shopInfo;
    private ShopRankPay shopRankPay;
    /**
     * Starts as the stored fee shown in the text. It is replaced by the server's pay-record amount
     * once a pay record is created, and that amount is what the wallet path deducts.
     */
    private double payMoney = 0.00;
    /**
     * Holds the pending pay record between its creation and a finished payment. Its id goes to the
     * pay window, the web payment link and the status query.
     */
    private PayRecord payRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sincerity);
        ButterKnife.bind(this);
        title.setText("诚信店铺");
        // The shop's rank-pay record must already be stored locally, because its value fixes the
        // fee announced before any server call.
        shopRankPay = ShopDbManager.getInstance(context).getShopRankPay(shopId);
        payMoney = shopRankPay.getCredibleShopValue();
        sincerity.setText("加入诚信店铺需一次性支付" + payMoney + "元");
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        shopRank();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, not only once, so the panel shown and the agree check follow the
        // latest stored grade.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        if (shopInfo.getGrade() > 1) {
            ViewGroup.LayoutParams lp = successImage.getLayoutParams();
            // Height is about 5/9 of W, so a W of 1080 gives an image 600 pixels tall.
            lp.height = (int) (W * 0.5555556f);
            lp.width = W;
            successImage.setLayoutParams(lp);
            successLinear.setVisibility(View.VISIBLE);
        } else {
            infoLinear.setVisibility(View.VISIBLE);
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //加入诚信店铺
    private void beCredibleShop() {
        // Asks the server to create a pay record for joining. The returned record's amount
        // replaces the displayed fee before the pay window opens.
        BeCredibleShopPayApi api = new BeCredibleShopPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord entry) {
                payRecord = entry;
                payMoney = payRecord.getMoney();
                showPayWindow();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void showPayWindow() {
        // Passes the anchor view, the pay record id, the user's stored balance and the amount due.
        // Each callback below handles one way of paying.
        new PayPW(this, title, "" + payRecord.getId(), 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            // Wallet payment: credibleShop confirms the join with the server and then lowers the
            // stored balance.
            @Override
            public void payByPurseBack() {
                payRecord = null;
                credibleShop();
            }

            // Treated as completed: it shows success, stores grade 2 and closes the screen.
            @Override
            public void payByOnlineBack() {
                SCToastUtil.showToast(context, "加入成功 !");
                ShopDbManager.getInstance(context).updateGrade(2, shopId);
                payRecord = null;
                finish();
            }

            @Override
            public void payByZSBack() {
                // Web payment opens a page carrying the shop, session and pay record id. Its
                // result comes back through onActivityResult under request code 102.
                Intent intent = new Intent(context, ZSWebActivity.class);
                intent.putExtra("webUrl", "http://pay.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the web payment page with result code 10 triggers the server status
        // check. Any other result queries nothing and leaves the pay record pending.
        if (requestCode == 102 && resultCode == 10) {
            queryPayStatus();
        }
    }

    private void queryPayStatus() {
        QueryPayStatusApi api = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "加入成功 !");
                ShopDbManager.getInstance(context).updateGrade(2, shopId);
                payRecord = null;
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPayId("" + payRecord.getId());
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void credibleShop() {
        BeCredibleShopApi api = new BeCredibleShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Deducts from the balance read in onCreate: a balance of 500 and a fee of 200
                // store 300.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                SCToastUtil.showToast(context, "加入成功 !");
                ShopDbManager.getInstance(context).updateGrade(2, shopId);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void shopRank() {
        // Fetches the real-name rank. On any error other than no-data, shopRankLoaded stays false,
        // so the next agree tap sends the request again.
        GetShopRankApi api = new GetShopRankApi(new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(ShopRank entry) {
                shopRank = entry;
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
                // Only ungraded shops must pass the real-name checks; any other grade goes
                // straight to the confirmation window.
                if (shopInfo.getGrade() == 0) {
                    //未认证
                    if (!shopRankLoaded) {
                        // The rank request has not answered yet, so the user is asked to wait and
                        // the request is fired again.
                        SCToastUtil.showToast(context, "正在获取店铺信息，请稍后再试！");
                        shopRank();
                        return;
                    }
                    // Null after the no-data answer means there is no real-name record. The dialog
                    // offers to go to real-name verification.
                    if (shopRank == null) {
                                new DialogPW(this, view, "实名认证", "您的店铺还未实名认证，暂时无法加入诚信店铺！是否需要跳转到实名认证页面？审核需要1个工作日！", "需要", "", shopRank);
                        return;
                    } else {
                        // An isChecked of 0 is shown as under review and 2 as failed. Any other
                        // value falls through to the confirmation window.
                        if (shopRank.getIsChecked() == 0) {
                            SCToastUtil.showToast(context, "您的店铺正在审核中，请耐心等待！");
                            return;
                        } else {
                            if (shopRank.getIsChecked() == 2) {
                                        new DialogPW(this, view, "实名认证", "实名认证失败，请查看原因！", "查看", "", shopRank);
                                return;
                            }
                        }
                    }
                }
                // Confirming creates the pay record; cancelling does nothing.
                new TextViewPW(this, view, "加入诚信店铺", "加入诚信商铺需要扣除您" + payMoney + "元。", new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        beCredibleShop();
                    }

                    @Override
                    public void cancelBack() {

                    }
                });
                break;
        }
    }
}
