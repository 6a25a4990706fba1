/*
 * Sends a product id and a session id to HttpService.isNeedUpdateProduct and returns an Integer.
 * Unlike the shop-based queries, the request is keyed by a product rather than a shop.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 是否有判断是否要更新产品
public class IsNeedUpdateProductApi extends BaseEntity<Integer> {

    /**
     * Defaults to 0 when setProductId is skipped, and 0 is then sent as the product id.
     */
    private long productId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public IsNeedUpdateProductApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Product id goes first and session id second. Both are read now, so the setters must run
        // before this.
        return service.isNeedUpdateProduct( productId,sessionId);
    }
}
