/*
 * Fetches a single FreeOrderCount for a shop and session through HttpService. Like
 * FindTeamOrderCountApi, its constructor turns off the progress and cancel options rather than
 * setting a dialog title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeOrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 统计商家0元购订单数量
 */
public class FreeOrderCountApi extends BaseEntity<FreeOrderCount> {

    private long shopId;

    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FreeOrderCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Set shopId and sessionId first, or 0 and null are sent.
        return httpService.freeOrderCount(shopId, sessionId);
    }
}
