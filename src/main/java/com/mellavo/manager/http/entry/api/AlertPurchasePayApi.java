/*
 * Calls HttpService.alertPurchasePay to send a text reminder to pay for one order, aimed at the
 * lower-level supplier according to the dialog title; the order and session values are set first
 * and read by getObservable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AlertPurchasePayApi extends BaseEntity<BaseResultEntity> {

    /**
     * A primitive long that defaults to 0, and 0 is sent as it is if setOrderId is skipped.
     */
    private long orderId;
    private String sessionId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AlertPurchasePayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在短信提醒下级货源商付款...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // Reads the current orderId and sessionId, so both setters have to run before the base
        // class asks for this Observable.
        return retrofit.alertPurchasePay(orderId, sessionId);
    }
}
