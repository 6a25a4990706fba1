/*
 * Asks HttpService.shopCustomerTotal for a single Integer result for one shop, sending only the
 * shop id and session id that were set beforehand.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 客户人数统计
 */
public class ShopCustomerTotalApi extends BaseEntity<Integer> {

    private long shopId;  // 店铺id
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ShopCustomerTotalApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // No dialog title is set; the constructor calls setShowProgress(false) and
        // setCancel(false) instead.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.shopCustomerTotal(shopId, sessionId);
    }
}
