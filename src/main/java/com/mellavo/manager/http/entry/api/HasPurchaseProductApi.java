/*
 * Asks HttpService.hasPurchaseProduct for an Integer result keyed by shop id and session id. Both
 * values come from setters and are read only when getObservable builds the call.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 是否有订购某个产品
public class HasPurchaseProductApi extends BaseEntity<Integer> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Stays null until setSessionId is called, and null is then what the service receives.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public HasPurchaseProductApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Clears the progress and cancel flags, the same setup used by the other Integer-result
        // queries in this package.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.hasPurchaseProduct(shopId, sessionId);
    }
}
