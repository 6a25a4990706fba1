/*
 * Builds a collect request that links the current shop, given by shopId and sessionId, to a target
 * collectShopId. getObservable forwards all three to HttpService.collectShop, and the base class
 * is typed with BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CollectShopApi extends BaseEntity<BaseResultEntity>{

    private long shopId;
    private String sessionId;
    private long collectShopId;

    public void setCollectShopId(long collectShopId) {
        this.collectShopId = collectShopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CollectShopApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在提交收藏信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The arguments go in the order shopId, sessionId, collectShopId. This differs from the
        // setter order in this class, so it must match the HttpService signature and not the field
        // layout.
        return httpService.collectShop(shopId, sessionId, collectShopId);
    }
}
