/*
 * Asks HttpService for a Long keyed by a shop id and a session id that are set on the request
 * beforehand. The constructor switches off the progress and cancel options instead of giving a
 * dialog title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class FindProxyShopIdApi extends BaseEntity<Long> {

    private long shopId;

    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FindProxyShopIdApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // If no setter was called, shopId goes out as 0 and sessionId as null.
        return httpService.findProxyShopId(shopId, sessionId);
    }
}
