/*
 * Builds the request for one shop-level total, typed as a Double. The shop id and session id are
 * set first, then getObservable sends them to HttpService.unionSpreadOutlayTotal.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 联盟推广支出总额
 **/
public class UnionSpreadOutlayTotalApi extends BaseEntity<Double> {

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UnionSpreadOutlayTotalApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);

        // Turns off the inherited progress and cancel settings, the same two calls the income
        // total request makes.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.unionSpreadOutlayTotal(shopId, sessionId);
    }
}
