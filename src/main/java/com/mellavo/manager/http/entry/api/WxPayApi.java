/*
 * Requests payment data, returned as a WXPay, by passing shopId, sessionId and payId to
 * HttpService.wxPay.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WXPay;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class WxPayApi extends BaseEntity<WXPay> {

    private long shopId;
    private String sessionId;
    /**
     * payId and sessionId have no defaults, so either one left unset is passed as null. An unset
     * shopId is passed as 0.
     */
    private String payId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public WxPayApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在调起微信支付...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.wxPay(shopId, sessionId, payId);
    }

}
