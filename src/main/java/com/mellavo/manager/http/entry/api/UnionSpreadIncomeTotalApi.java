/*
 * Builds the request for one shop-level total, typed as a Double. The two setters store the shop
 * id and the session id, and getObservable hands both to HttpService.unionSpreadIncomeTotal when
 * the request is run.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 联盟推广收入总额
 **/
public class UnionSpreadIncomeTotalApi extends BaseEntity<Double> {

    /**
     * Stays 0 until setShopId is called, and getObservable sends whatever value is held at that
     * moment.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UnionSpreadIncomeTotalApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);

        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.unionSpreadIncomeTotal(shopId, sessionId);
    }
}
