/*
 * Builds a request for a Double amount. The three setters fill shopId, sessionId and
 * appPersonShopManageId, and getObservable forwards them in that order to
 * HttpService.checkBuildAppPayMoney.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CheckBuildAppPayMoneyApi extends BaseEntity<Double>{

    private long shopId;
    private String sessionId;
    private long appPersonShopManageId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppPersonShopManageId(long appPersonShopManageId) {
        this.appPersonShopManageId = appPersonShopManageId;
    }

    public CheckBuildAppPayMoneyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The fields are read only when this runs, so every setter must be called first. An unset
        // long goes out as 0 and an unset sessionId goes out as null.
        return httpService.checkBuildAppPayMoney(shopId, sessionId, appPersonShopManageId);
    }
}
