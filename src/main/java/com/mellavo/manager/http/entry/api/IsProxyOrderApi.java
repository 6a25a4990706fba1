/*
 * Queries HttpService.isProxyOrder with a shop id, a session id and an order id, returning an
 * Integer. Each value is set on its own, and getObservable reads all three together.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 判断是否是代购还是自采
public class IsProxyOrderApi extends BaseEntity<Integer> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stays 0 if setOrderId is skipped, and 0 is then sent as the order id.
     */
    private long orderId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public IsProxyOrderApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // shopId and orderId are both long, so the compiler would accept them in either slot. Keep
        // shopId first and orderId last.
        return service.isProxyOrder(shopId, sessionId, orderId);
    }
}
