/*
 * Sends shop id, session id and product market id to HttpService.topProductMarketPay when
 * getObservable runs, parameterised as BaseEntity<PayRecord>. It takes the same inputs as
 * TopProductMarketApi but calls a different HttpService method.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 货源市场刷新价格
 */

public class TopProductMarketPayApi  extends BaseEntity<PayRecord>  {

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


    public TopProductMarketPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载货源市场刷新价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // All three fields are read here, so a setter called after getObservable does not change
        // the returned Observable.
        return httpService.topProductMarketPay(shopId,sessionId,productMarketId);
    }
}
