/*
 * Sends shop id, session id and product market id to HttpService.topProductMarket when
 * getObservable runs; its fields match those of TopProductMarketPayApi. The constructor sets a
 * dialog title on the base.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 置顶货源市场
 */

public class TopProductMarketApi  extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * 0 until setProductMarketId is called; an unset id is forwarded as 0.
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


    public TopProductMarketApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在置顶货源市场...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.topProductMarket(shopId,sessionId,productMarketId);
    }
}
