/*
 * Needs an order id and a session id, not a shop id. getObservable passes orderId first, then
 * sessionId, to HttpService.cancelShopOrder, and the result is typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**取消订货单*/
public class CancelShopOrderApi extends BaseEntity<BaseResultEntity> {

    /**
     * Zero unless setOrderId runs before getObservable; no check here stops a request for order 0.
     */
    private long orderId;
    private String sessionId;
    
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CancelShopOrderApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在取消订货单...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cancelShopOrder(orderId,sessionId);
    }
}
