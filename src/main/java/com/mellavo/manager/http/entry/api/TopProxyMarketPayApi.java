/*
 * Sends shop id, session id and proxy market id to HttpService.topProxyMarketPay when
 * getObservable runs, parameterised as BaseEntity<PayRecord>. The constructor sets a dialog title
 * on the base.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 代理市场置顶价格
 */

public class TopProxyMarketPayApi  extends BaseEntity<PayRecord>  {

    private long shopId;
    private String sessionId;
    /**
     * 0 until setProxyMarketId is called; it goes out as the third argument, after the shop and
     * session ids.
     */
    private long proxyMarketId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public void setProxyMarketId(long proxyMarketId) {
        this.proxyMarketId = proxyMarketId;
    }


    public TopProxyMarketPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载代理市场置顶价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.topProxyMarketPay(shopId,sessionId,proxyMarketId);
    }
}
