/*
 * Requests a shop's statistics as one DataItem from HttpService.shopDataCount, sending the shop id
 * and session id that the setters stored.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DataItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 店铺数据统计
 */
public class ShopDataCountApi extends BaseEntity<DataItem> {

    private long shopId;
    /**
     * Has no default, so a request built before setSessionId is called sends null; an unset shopId
     * likewise goes out as 0.
     */
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ShopDataCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.shopDataCount(shopId, sessionId);
    }
}
