/*
 * Fetches a PurchaseShop record from three inputs kept in fields: shop id, upper shop id and
 * session id. The setters may be called in any order, because getObservable reads all three fields
 * only when it runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetPurchaseshopApi extends BaseEntity<PurchaseShop> {

    private long shopId;
    private long upShopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setUpShopId(long upShopId) {
        this.upShopId = upShopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetPurchaseshopApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Turns off the progress display and cancelling for this request, unlike the entries that
        // set a dialog title instead.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // HttpService takes sessionId second and upShopId last, which is not the field order, so
        // keep this argument order if the signature changes.
        return httpService.getPurchaseshop(shopId, sessionId, upShopId);
    }
}
