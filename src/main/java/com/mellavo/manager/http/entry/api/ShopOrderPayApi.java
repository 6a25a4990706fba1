/*
 * Carries shop id, session id and order id into HttpService.shopOrderPay when getObservable runs;
 * the class is parameterised as BaseEntity<WXPay>. The constructor sets a dialog title on the
 * base.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WXPay;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 微信支付
 */

public class ShopOrderPayApi  extends BaseEntity<WXPay> {

    private long shopId;
    private String sessionId;
    /**
     * 0 by default; an order id that was never set is still sent, as 0.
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


    public ShopOrderPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在调起微信支付...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopOrderPay(shopId,sessionId,orderId);
    }
}
