/*
 * Loads one product's details as a ProductItem. The caller sets the product id and the session id,
 * and getObservable passes them in that order to HttpService.getProduct. The constructor supplies
 * a loading message about product details.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取产品详情api
 */

public class GetProductApi extends BaseEntity<ProductItem>{
    /**
     * This is the product identifier; it is sent as 0 if setId is not called.
     */
    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetProductApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载产品详情...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getProduct(id, sessionId);
    }
}
