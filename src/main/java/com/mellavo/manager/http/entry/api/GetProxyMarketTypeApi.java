/*
 * Requests the proxy market types as a List<MarketType>. Its only input is a session id, which
 * must be set before getObservable runs because the value is read then.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetProxyMarketTypeApi extends BaseEntity<List<MarketType>> {

    /**
     * Null until setSessionId is called, and passed unchanged to HttpService.getProxyMarketType.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetProxyMarketTypeApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载代理市场类型...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getProxyMarketType(sessionId);
    }
}
