/*
 * Builds a request for a Double amount tied to one product market entry of a shop. The setters
 * fill shopId, sessionId and productMarketId, and getObservable forwards them in that order to
 * HttpService.checkProductMarketPayMoney.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CheckProductMarketPayMoneyApi extends BaseEntity<Double>{

    private long shopId;
    private String sessionId;
    private long productMarketId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProductMarketId(long productMarketId) {
        this.productMarketId = productMarketId;
    }

    public CheckProductMarketPayMoneyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // Unlike the check requests that disable progress, this constructor leaves the progress
        // and cancel flags at their base-class values and only sets the dialog title text.
        setDialogTitle("货源市场置顶费用...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.checkProductMarketPayMoney(shopId, sessionId, productMarketId);
    }
}
