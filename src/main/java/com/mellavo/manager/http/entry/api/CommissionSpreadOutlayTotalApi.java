/*
 * Builds a request for a Double total keyed by shop and session. The progress and cancel flags are
 * switched off in the constructor, and getObservable forwards both values to
 * HttpService.commissionSpreadOutlayTotal.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CommissionSpreadOutlayTotalApi extends BaseEntity<Double>{

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CommissionSpreadOutlayTotalApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The values are taken from the fields when this runs, so the setters must precede it.
        // Unset fields go out as 0 and null.
        return httpService.commissionSpreadOutlayTotal(shopId, sessionId);
    }
}
