/*
 * Looks up the price of joining the daily good-shop listing, returned as a PayRecord, through
 * HttpService.appBestShopPay. It takes the same shop id, session, type id and category id as the
 * application request, so both can be filled from the same values.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AppBestShopPayApi extends BaseEntity<PayRecord> {
    private long shopId;
    private String sessionId;
    /**
     * Each of the long ids defaults to 0 when its setter is not called, and 0 is sent as is.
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

    public AppBestShopPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载加入每日好店的价格...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The argument order matches the application request: shop, session, type and then
        // category.
        return retrofit.appBestShopPay(shopId, sessionId, typeId, categoryId);
    }
}
