/*
 * Builds a request for a Double amount that mirrors the product-market request. The field named
 * productMarketId is sent as the third argument of HttpService.checkProxyMarketPayMoney, after
 * shopId and sessionId.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CheckProxyMarketPayMoneyApi extends BaseEntity<Double>{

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

    public CheckProxyMarketPayMoneyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // Only the dialog title is set here. The progress and cancel flags keep whatever values
        // the base class gives them.
        setDialogTitle("代理市场置顶费用...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.checkProxyMarketPayMoney(shopId, sessionId, productMarketId);
    }
}
