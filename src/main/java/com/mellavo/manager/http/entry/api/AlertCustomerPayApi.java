/*
 * Asks the server, through HttpService.alertCustomerPay, to text the buyer of one order a reminder
 * to pay; orderId and sessionId come from the setters and are read when getObservable builds the
 * Observable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AlertCustomerPayApi extends BaseEntity<BaseResultEntity> {

    /**
     * A primitive long, so an order id that is never set goes out as 0.
     */
    private long orderId;
    private String sessionId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AlertCustomerPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发送提醒买家付款短信...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // Both values are copied into the call when this runs, so changing them later does not
        // affect an Observable that was already returned.
        return retrofit.alertCustomerPay(orderId, sessionId);
    }
}
