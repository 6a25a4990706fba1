/*
 * Builds a request whose base class is typed with Integer. It is keyed by shop and session, and
 * getObservable hands both values to HttpService.checkIsLowerProxy, so the two setters must run
 * before it.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CheckIsLowerProxyApi extends BaseEntity<Integer>{

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CheckIsLowerProxyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        // The listener and activity are passed to the base class first, then the progress and
        // cancel flags are switched off.
        super(listener, activity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.checkIsLowerProxy(shopId, sessionId);
    }
}
