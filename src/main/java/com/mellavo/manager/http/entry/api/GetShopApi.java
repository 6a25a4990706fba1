/*
 * Loads a ShopInfo for one shop. The setters store shopId and sessionId, and getObservable passes
 * them to HttpService.getShop in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获取店铺信息API
 */
public class GetShopApi extends BaseEntity<ShopInfo> {

    /**
     * Unset, shopId is 0 and sessionId is null, and neither is checked here before the call.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetShopApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Gives the request a dialog title rather than calling setShowProgress(false), as the
        // title-less entries do.
        setDialogTitle("店铺详情...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShop(shopId, sessionId);
    }
}
