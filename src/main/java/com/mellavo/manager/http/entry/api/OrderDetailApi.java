/*
 * Loads one order's detail as a MyOrder, passing the order id and the session to
 * HttpService.orderDetail.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 查询订单详情
 */
public class OrderDetailApi extends BaseEntity<MyOrder> {

    /**
     * This is an order id, not a shop id. If it is never set it stays 0, and 0 is what gets sent.
     */
    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public OrderDetailApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载订单详情...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Reads id and sessionId at call time, so both setters must run before this method.
        return httpService.orderDetail(id, sessionId);
    }
}
