/*
 * Fetches a single TeamOrderCount for a shop and session from HttpService. The constructor turns
 * off the progress and cancel options instead of setting a dialog title, the same as
 * FreeOrderCountApi, the other count request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 统计拼团数据
 */
public class FindTeamOrderCountApi extends BaseEntity<TeamOrderCount> {

    private long shopId;

    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FindTeamOrderCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Both fields are read here, so they must be set first.
        return httpService.findTeamOrderCount(shopId, sessionId);
    }
}
