/*
 * Passes a product id and session id to HttpService.showPurchaseProduct when getObservable runs,
 * parameterised as BaseEntity<ProductItem>. The constructor gives the base a dialog title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 上级商品详情
 */

public class ShowPurchaseProductApi extends BaseEntity<ProductItem> {

    /**
     * Defaults to 0; if setProductId is skipped, 0 is sent as the product id.
     */
    private long productId;
    private String sessionId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public ShowPurchaseProductApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载上级商品详情...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.showPurchaseProduct(productId,sessionId);
    }
}
