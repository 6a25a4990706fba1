package com.mellavo.manager.activity;

import android.os.Message;
import android.webkit.CookieManager;

import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.TaVerifyfastRequest;
import com.mellavo.manager.utils.SCToastUtil;

/**
 * 淘宝搬家 (layout ac_web): ProduceSettingActivity opens it with no extras. The shop owner logs in
 * to Taobao in the page; after each page the page's cookies, when they changed, go to
 * tbMove/tbVerifyfast (TaVerifyfastRequest: shopId, sessionId, tbCookies), which imports the
 * Taobao shop's goods. Until the server accepts the cookies nothing is shown (APITask stays
 * silent for this path too); once it accepts them the screen says so and closes.
 */
public class TBWebActivity extends WebActivity {

    /** 淘宝登录页面 */
    private static final String TAOBAO_LOGIN = "https://login.m.taobao.com/login.htm";

    private String sentCookies;
    private boolean verified;

    @Override
    protected String readWebTitle() {
        String t = super.readWebTitle();
        return t == null || t.length() == 0 ? "淘宝搬家" : t;
    }

    @Override
    protected String readWebUrl() {
        String u = super.readWebUrl();
        return u == null || u.length() == 0 ? TAOBAO_LOGIN : u;
    }

    @Override
    protected void onPageFinished(String url) {
        if (verified || url == null) {
            return;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null || cookies.length() == 0 || cookies.equals(sentCookies)) {
            return;
        }
        sentCookies = cookies;
        TaVerifyfastRequest request = new TaVerifyfastRequest();
        request.shopId = (int) shopId;
        request.sessionId = sessionId;
        request.tbCookies = cookies;
        new APITask(aquery, request, verifyHandler).start(this);
    }

    private final APIHandler verifyHandler = new APIHandler(this) {
        {
            // cookies from before the login are refused: no toast for that
            needErrorToast = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == APIHandler.OK && !verified && !isFinishing()) {
                verified = true;
                SCToastUtil.showToast(TBWebActivity.this, "淘宝店铺验证成功，商品将陆续搬到您的微店");
                finish();
                return;
            }
            super.handleMessage(msg);
        }
    };
}
