/*
 * Requests Alipay payment data (AlipayInfo) through HttpService.alipayPay for a payment identified
 * by a String payId together with a shop id and session; the setters must run before getObservable
 * reads the fields.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AlipayInfo;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AlipayPayApi extends BaseEntity<AlipayInfo> {

    private long shopId;
    private String sessionId;
    /**
     * A String, so it stays null until setPayId is called; the shop order variant takes a long
     * orderId instead.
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

    public AlipayPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在调起支付宝支付...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The values are read at call time, so a setter called after this has no effect on the
        // returned Observable.
        return retrofit.alipayPay(shopId, sessionId, payId);
    }
}
