/*
 * Collects shopId, sessionId, a String userId and tempTypeId, and getObservable passes them in
 * that order to HttpService.buyTemplate, with the result typed as BaseResultEntity.
 * BuyTemplatePayApi holds userId as a long and orders its arguments differently, so the two
 * classes differ in both type and call order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class BuyTemplateApi extends BaseEntity<BaseResultEntity> {
    
    private long shopId;
    private String sessionId;
    /**
     * Held as a String here, unlike the long userId in BuyTemplatePayApi; it is null if never set.
     */
    private String userId;
    private long tempTypeId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setTempTypeId(long tempTypeId) {
        this.tempTypeId = tempTypeId;
    }

    public BuyTemplateApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("店铺购买模板...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.buyTemplate(shopId,sessionId,userId,tempTypeId);
    }
}
