/*
 * Takes shopId, sessionId and unionSprId and passes them in that order to
 * HttpService.cancelUnionSpread, with a BaseResultEntity result. Like CanCashApi, its constructor
 * sets no title and calls setShowProgress(false) and setCancel(false).
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CancelUnionSpreadApi extends BaseEntity<BaseResultEntity> {
    
    private long shopId;
    private String sessionId;
    /**
     * Passed as the third argument; it stays 0 if setUnionSprId is not called before
     * getObservable.
     */
    private long unionSprId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setUnionSprId(long unionSprId) {
        this.unionSprId = unionSprId;
    }

    public CancelUnionSpreadApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cancelUnionSpread(shopId,sessionId,unionSprId);
    }
}
