/*
 * Holds a shop id and a session id and turns them into an HttpService.beVipShop call, whose result
 * BaseEntity types as BaseResultEntity. The setters must run before getObservable, because the
 * fields are read only there.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加入皇冠店接口
 */
public class BeVipShopApi extends BaseEntity<BaseResultEntity> {

    /**
     * Stays 0 if setShopId is never called, and 0 is then passed to beVipShop as the shop id.
     */
    private long shopId;
    private String sessionId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BeVipShopApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("加入皇冠店铺...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.beVipShop(shopId,sessionId);
    }
}
