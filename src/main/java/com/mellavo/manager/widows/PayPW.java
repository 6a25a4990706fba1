/*
 * Shows a full-screen payment chooser with three routes: wallet balance, Alipay and WeChat. The
 * wallet route only checks the balance and hands off to the caller's callback. The other two
 * routes first ask the server for signed payment data through HttpManager. The request uses a pay
 * id when type is 1, and an order id for any other type. The Alipay result comes back on a worker
 * thread and is posted to mHandler, which shows a toast or reports success through the static
 * callback. The WeChat route ends once the request has been handed to the WeChat app.
 */
package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AlipayInfo;
import com.mellavo.manager.http.entry.PayResult;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.WXPay;
import com.mellavo.manager.http.entry.api.AliShopOrderPayApi;
import com.mellavo.manager.http.entry.api.AlipayPayApi;
import com.mellavo.manager.http.entry.api.ShopOrderPayApi;
import com.mellavo.manager.http.entry.api.WxPayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 支付弹出框
 */
public class PayPW extends PopupWindow {
    /**
     * Used for toasts, the Alipay PayTask and creating the WeChat API objects.
     */
    private RxAppCompatActivity context;
    private UserInfo userInfo;
    /**
     * Static, so each new PayPW overwrites it; getCallBack and the handler always reach the
     * callback of the most recently built popup.
     */
    private static CallBack callBack;

    public interface CallBack {
        void payByOnlineBack();

        void payByPurseBack();

        void payByZSBack();
    }

    /**
     * Built on the constructing thread, which is the UI thread for a popup. It receives what = 1
     * with the raw Alipay result string from the worker thread in aliPay, so toasts and the
     * callback run back on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Only the parsed status is used; the rest of the result string is ignored
                    // here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // By the time this runs, the Alipay button has already dismissed the
                        // popup; success is reported only through payByOnlineBack.
                        getCallBack();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            SCToastUtil.showToast(context, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            SCToastUtil.showToast(context, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows itself as soon as it is constructed. userMoney and payMoney drive only the wallet
     * check; payId and orderId go to the server requests depending on type.
     */
    public PayPW(RxAppCompatActivity context, View parentView, String payId, long orderId, int type, double userMoney, double payMoney, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        View root = View.inflate(context, R.layout.pws_pay, null);
        root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);// 设置允许在外点击消失
        setOutsideTouchable(true);//外面触摸是否消失
        setContentView(root);
        showAtLocation(parentView, Gravity.CENTER, 0, 0);// 设置layout在PopupWindow中显示的位置
        update();//刷新由于位置
        // Only touches that no child consumes reach the root, so tapping the dimmed area closes
        // the popup. Returning false leaves the event unconsumed.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return false;
            }
        });

        // The balance shown is read from the stored user record for BaseActivity.userId and
        // formatted to two decimals, e.g. 12.5 becomes "(12.50元)". The wallet check below compares
        // the userMoney argument, not this value.
        userInfo = UserDbManager.getInstance(context).getUserInfo(BaseActivity.userId);
        ((TextView) ViewHolder.get(root, R.id.money)).setText(String.format("(%.2f元)", userInfo.getMoney()));

        ImageView yueIco = ViewHolder.get(root, R.id.yue_ico);
        ImageView aliIco = ViewHolder.get(root, R.id.ali_ico);
        ImageView weixinIco = ViewHolder.get(root, R.id.weixin_ico);
        ImageView yiwangIco = ViewHolder.get(root, R.id.yiwang_ico);
        // One LayoutParams object is shared by all four icons, so changing it later resizes every
        // one. The side is W × 0.09259259; for W = 540 that is just under 50, and the int cast
        // truncates it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yueIco.getLayoutParams();
        params.height = (int) (BaseActivity.W * 0.09259259f);
        params.width = (int) (BaseActivity.W * 0.09259259f);
        yueIco.setLayoutParams(params);
        aliIco.setLayoutParams(params);
        weixinIco.setLayoutParams(params);
        yiwangIco.setLayoutParams(params);

        ViewHolder.get(root, R.id.pay_by_purse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal amounts are allowed; only a payMoney above userMoney is refused. On
                // refusal the popup stays open so another method can be picked.
                if (userMoney < payMoney) {
                    SCToastUtil.showToast(context, "钱包余额不足，请使用支付宝、微信");
                } else {
                    // No payment is made here; the caller performs the wallet payment in
                    // payByPurseBack.
                    callBack.payByPurseBack();
                    dismiss();
                }
            }
        });
        /** 支付宝支付 */
        ViewHolder.get(root, R.id.pay_by_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 pays by the pay id; any other type pays by the order id.
                if (type == 1) {
                    alipayPay(payId);
                } else {
                    shopOrderPayByAlipay(orderId);
                }
                // The popup closes as soon as the request is queued; the response listener still
                // runs afterwards and continues into aliPay.
                dismiss();
            }
        });
        /** 微信支付 */
        ViewHolder.get(root, R.id.pay_by_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                // Compares the installed WeChat app's supported API level with a fixed minimum;
                // below it, no server request is made.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                //判断本机的版本是否符合要求
                if (isPaySupported) {
                    if (type == 1) {
                        wxPay(payId);
                    } else {
                        shopOrderPayByWX(orderId);
                    }
                } else {
                    SCToastUtil.showToast(context, "对不起，您的微信版本低于5.0，无法支持微信支付，请您尽快升级！");
                }
                // Dismisses on both branches, including after the version warning.
                dismiss();
            }
        });
    }

    /**
     * 返回调用
     */
    public static void getCallBack() {
        // Requires that a PayPW has been constructed first, because callBack is only assigned in
        // the constructor.
        callBack.payByOnlineBack();
    }

    /**
     * 微信支付
     */
    private void wxPay(String payId) {
        // Asks the server for WeChat prepay data for the pay id, sending the current shopId and
        // sessionId. A successful response goes straight to sendPayReq.
        WxPayApi wxPayApi = new WxPayApi(new HttpOnNextListener<WXPay>() {
            @Override
            public void onNext(WXPay wxPay) {
                sendPayReq(wxPay);
            }
        }, context);
        wxPayApi.setShopId(BaseActivity.shopId);
        wxPayApi.setSessionId(BaseActivity.sessionId);
        wxPayApi.setPayId(payId);
        HttpManager.getInstance().doHttpDeal(wxPayApi);
    }

    private void shopOrderPayByWX(long orderId) {
        // Same flow as wxPay, but keyed by the shop order id through ShopOrderPayApi.
        ShopOrderPayApi shopOrderPayApi = new ShopOrderPayApi(new HttpOnNextListener<WXPay>() {
            @Override
            public void onNext(WXPay wxPay) {
                sendPayReq(wxPay);
            }
        }, context);
        shopOrderPayApi.setShopId(BaseActivity.shopId);
        shopOrderPayApi.setSessionId(BaseActivity.sessionId);
        shopOrderPayApi.setOrderId(orderId);
        HttpManager.getInstance().doHttpDeal(shopOrderPayApi);
    }

    private void sendPayReq(WXPay wxPay) {
        // Every signed field is copied from the server response; only packageValue is fixed on the
        // client.
        PayReq req = new PayReq();

        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();
        req.packageValue = "Sign=WXpay";
        req.sign = wxPay.getSign();

        // The API is created with the app id returned by the server. sendReq hands the request to
        // the WeChat app, and this class does not receive the payment result itself.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxPay.getAppid());
        api.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    private void alipayPay(String payId) {
        // Fetches the signed Alipay order string for the pay id; onNext passes it to aliPay.
        AlipayPayApi alipayPayApi = new AlipayPayApi(new HttpOnNextListener<AlipayInfo>() {
            @Override
            public void onNext(AlipayInfo alipayInfo) {
                aliPay(alipayInfo.getPayInfo());
            }
        }, context);
        alipayPayApi.setShopId(BaseActivity.shopId);
        alipayPayApi.setSessionId(BaseActivity.sessionId);
        alipayPayApi.setPayId(payId);
        HttpManager.getInstance().doHttpDeal(alipayPayApi);
    }

    private void shopOrderPayByAlipay(long orderId) {
        // Same as alipayPay, but keyed by the shop order id.
        AliShopOrderPayApi aliShopOrderPayApi = new AliShopOrderPayApi(new HttpOnNextListener<AlipayInfo>() {
            @Override
            public void onNext(AlipayInfo alipayInfo) {
                aliPay(alipayInfo.getPayInfo());
            }
        }, context);
        aliShopOrderPayApi.setShopId(BaseActivity.shopId);
        aliShopOrderPayApi.setSessionId(BaseActivity.sessionId);
        aliShopOrderPayApi.setOrderId(orderId);
        HttpManager.getInstance().doHttpDeal(aliShopOrderPayApi);
    }

    private void aliPay(String payInfo) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. The result
        // string is posted to mHandler as what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
