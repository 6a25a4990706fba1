/*
 * Sends a proxy join request. The shop id, session id and proxyMarketId go to
 * HttpService.joinProxyShop, and a BaseResultEntity reply is delivered to the constructor's
 * listener.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请成为品牌商代理
public class JoinProxyShopApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Defaults to 0 if setProxyMarketId is never called, and 0 is still sent.
     */
    private long proxyMarketId; //代理id

    public void setProxyMarketId(long proxyMarketId) {
        this.proxyMarketId = proxyMarketId;
    }

    public JoinProxyShopApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets a dialog title and leaves the other BaseEntity flags as they are.
        setDialogTitle("正在加入代理...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Passes shop id, session id and market id in that order. Since the two ids are both long,
        // swapping them would still compile.
        return service.joinProxyShop(shopId, sessionId, proxyMarketId);
    }
}
