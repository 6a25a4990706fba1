/*
 * Holds a shop id, a session id and a proxy market id and passes them in that order to
 * HttpService.cancelProxyShop when getObservable runs. The result is typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**取消代理接口*/
public class CancelProxyShopApi extends BaseEntity<BaseResultEntity> {
    
    private long shopId;
    private String sessionId;
    /**
     * Defaults to 0 if setProxyMarketId is not called, and 0 is then passed as the third argument.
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

    public CancelProxyShopApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // The title is set after the base constructor has received the listener and activity.
        setDialogTitle("正在取消代理...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cancelProxyShop(shopId,sessionId,proxyMarketId);
    }
}
