/*
 * Submits a shop's application to the daily good-shop listing through HttpService.appBestShop,
 * using shop id, session, type id and category id, and expects a BaseResultEntity back. The price
 * lookup in AppBestShopPayApi takes the same four values in the same order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AppBestShopApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * typeId and categoryId are primitive longs, so either one goes out as 0 if its setter is
     * skipped.
     */
    private long typeId;
    private long categoryId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public AppBestShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("申请每日好店...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The four fields are read at call time, so every setter must run before the base class
        // asks for this Observable.
        return retrofit.appBestShop(shopId, sessionId, typeId, categoryId);
    }
}
