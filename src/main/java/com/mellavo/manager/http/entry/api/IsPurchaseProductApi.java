/*
 * Follows the same shape as IsNeedUpdateProductApi. A product id and a session id go to
 * HttpService.isPurchaseProduct, and the Integer reply reaches the constructor's listener.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 是否有订购某个产品
public class IsPurchaseProductApi extends BaseEntity<Integer> {

    /**
     * Defaults to 0 if setProductId is never called.
     */
    private long productId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public IsPurchaseProductApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Turns off the progress and cancel flags held by BaseEntity.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads productId and sessionId at call time, so values set later do not affect an
        // Observable already returned.
        return service.isPurchaseProduct(productId, sessionId);
    }
}
