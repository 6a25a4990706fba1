/*
 * Requests Alipay payment data (AlipayInfo) for an existing shop order through
 * HttpService.aliShopOrderPay, keyed by shop id, session and order id. The fields are filled by
 * setters and passed in their declared order when getObservable is called.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AlipayInfo;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AliShopOrderPayApi extends BaseEntity<AlipayInfo> {

    private long shopId;
    private String sessionId;
    /**
     * Identifies the order as a primitive long, unlike the sibling Alipay request, which takes a
     * String payId; if it is unset, 0 is sent.
     */
    private long orderId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public AliShopOrderPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // This uses the same "opening Alipay payment" title as the payId-based request.
        setDialogTitle("正在调起支付宝支付...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.aliShopOrderPay(shopId, sessionId, orderId);
    }
}
