/*
 * Asks for the number of orders in each status for one shop, with the result typed as OrderCount.
 * shopId and sessionId go to HttpService.orderCount when getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获得订单各状态数量
 */
public class OrderCountApi extends BaseEntity<OrderCount> {

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public OrderCountApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        // Both base-class flags are turned off and no title is set, which sets this request apart
        // from the ones that supply a title.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.orderCount(shopId, sessionId);
    }
}
