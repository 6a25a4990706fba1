/*
 * Sends a productId and a sessionId to HttpService.updatePurchaseProduct. Unlike the neighbouring
 * requests, it is typed to expect an Integer result rather than a BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdatePurchaseProductApi extends BaseEntity<Integer> {

    private long productId;
    private String sessionId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UpdatePurchaseProductApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // No dialog title is set here. Instead, the base class flags for showing progress and for
        // cancelling are both turned off.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.updatePurchaseProduct(productId, sessionId);
    }

}
