/*
 * Wraps HttpService.deleteSpecValue in a BaseEntity yielding BaseResultEntity, with id, shopId and
 * sessionId supplied by setters before getObservable is called.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除规格 */
public class DeleteSpecValueApi extends BaseEntity<BaseResultEntity> {

    /**
     * Identifier passed as the last argument of deleteSpecValue; it stays 0 until setId runs.
     */
    private long id;
    private long shopId;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteSpecValueApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("删除规格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Order is shopId, sessionId, id; fields left unset are sent as 0 or null.
        return httpService.deleteSpecValue(shopId,sessionId,id);
    }
}
