/*
 * Asks the server, through HttpService.alertPurchaseSend, to remind the upper-level party to ship
 * one order; it holds only an order id and a session id, which the setters fill before
 * getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AlertPurchaseSendApi extends BaseEntity<BaseResultEntity> {

    /**
     * A primitive long, so an id that is never set is sent as 0.
     */
    private long orderId;
    private String sessionId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AlertPurchaseSendApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提醒上级发货...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The stored values are passed by value when this runs, so calling a setter afterwards
        // does not change an Observable already returned.
        return retrofit.alertPurchaseSend(orderId, sessionId);
    }
}
