/*
 * Sends a confirm-receipt call for one order of a shop through HttpService and expects a
 * BaseResultEntity back. The dialog title names confirming receipt while the call runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class FinishShopOrderApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    private long orderId;

    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FinishShopOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在确认收货...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The service takes sessionId before orderId, unlike the field and setter order in this
        // class, so any edit has to follow the HttpService signature and not the order of the
        // fields.
        return httpService.finishShopOrder(shopId, sessionId, orderId);
    }
}
