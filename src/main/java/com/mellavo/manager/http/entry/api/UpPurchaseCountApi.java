/*
 * Builds a request whose result is an OrderCount for one shop. After setShopId and setSessionId,
 * getObservable passes those two values to HttpService.upPurchaseCount.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 订货单数量统计
 **/
public class UpPurchaseCountApi extends BaseEntity<OrderCount> {

    /**
     * Defaults to 0 and sessionId to null if their setters are skipped, and the call goes out with
     * those values.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UpPurchaseCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);

        // Turns off the inherited progress and cancel settings instead of setting a dialog title.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.upPurchaseCount(shopId, sessionId);
    }
}
