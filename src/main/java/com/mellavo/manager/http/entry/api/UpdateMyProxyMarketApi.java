/*
 * Builds a request whose result is a BaseResultEntity. It holds a proxy market record id, the
 * session id and a category id, and getObservable sends them in that order to
 * HttpService.updateMyProxyMarket.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改代理类型
 **/
public class UpdateMyProxyMarketApi extends BaseEntity<BaseResultEntity> {

    /**
     * Defaults to 0, like categoryId, so a skipped setter sends 0 for that value.
     */
    private long proxyMarketId;
    private String sessionId;
    private long categoryId;

    public void setProxyMarketId(long proxyMarketId) {
        this.proxyMarketId = proxyMarketId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UpdateMyProxyMarketApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改代理类型...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The values are read when this method runs, so every setter call must come before it.
        return httpService.updateMyProxyMarket(proxyMarketId, sessionId, categoryId);
    }
}
