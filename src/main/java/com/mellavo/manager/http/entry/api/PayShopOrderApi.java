/*
 * Pays a shop's order and expects a BaseResultEntity. shopId, sessionId and orderId are filled by
 * setters and passed to HttpService.payShopOrder.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 支付店铺订单
 */

public class PayShopOrderApi extends BaseEntity<BaseResultEntity> {

    private long shopId;   //	店铺Id
    private String sessionId;
    /**
     * Stays 0 if setOrderId is never called, and 0 is then sent as the order id.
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

    public PayShopOrderApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在支付订单...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Arguments go in the order shop, session, order, and all three are read at the moment
        // this method runs.
        return httpService.payShopOrder(shopId, sessionId, orderId);
    }
}
