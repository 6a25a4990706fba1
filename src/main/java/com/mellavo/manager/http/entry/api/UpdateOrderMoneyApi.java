/*
 * Builds a request whose result is a BaseResultEntity and that changes one order's amount. The
 * caller sets the order id, the session id and the money text, and getObservable passes them in
 * that order to HttpService.updateOrderMoney.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 订单价格修改
 **/
public class UpdateOrderMoneyApi  extends BaseEntity<BaseResultEntity> {

    private long orderId;
    private String sessionId;
    /**
     * A String with no default, so it is sent as null if setMoney is never called; it is not
     * parsed or checked as a number here.
     */
    private String money;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public UpdateOrderMoneyApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改订单价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.updateOrderMoney(orderId, sessionId, money);
    }
}
