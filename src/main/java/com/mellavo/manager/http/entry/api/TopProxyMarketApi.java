/*
 * Sends shop id, session id and a market id to HttpService.topProxyMarket when getObservable runs.
 * Its field is named productMarketId, as in TopProductMarketApi, while TopProxyMarketPayApi uses
 * proxyMarketId. The constructor sets no dialog title and calls setShowProgress(false) and
 * setCancel(false).
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 置顶接口
 */

public class TopProxyMarketApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Defaults to 0 and is sent as the third argument to topProxyMarket.
     */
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


    public TopProxyMarketApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.topProxyMarket(shopId,sessionId,productMarketId);
    }
}
