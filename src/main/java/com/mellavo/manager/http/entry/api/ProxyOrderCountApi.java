/*
 * Asks for the number of agency orders in each status for a shop, with the result typed as
 * OrderCount. It calls HttpService.proxyOrderCount with the shop id and session.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获得代理订单各状态的数量
 */

public class ProxyOrderCountApi extends BaseEntity<OrderCount> {

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ProxyOrderCountApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        // Both base-class flags are switched off and no title is set, the same setup as the plain
        // order count request.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.proxyOrderCount(shopId, sessionId);
    }
}
