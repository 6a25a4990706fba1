/*
 * Calls HttpService.canCash with a shop id and a session id, and BaseEntity types the reply as an
 * Integer. The constructor calls setShowProgress(false) and setCancel(false) instead of setting a
 * dialog title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**是否可以发布代金劵*/
public class CanCashApi extends BaseEntity<Integer> {
    
    private long shopId;
    private String sessionId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CanCashApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // CancelUnionSpreadApi, CashCardCountApi and CateGoryListApi make the same pair of calls.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.canCash(shopId,sessionId);
    }
}
