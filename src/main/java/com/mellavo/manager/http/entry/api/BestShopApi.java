/*
 * Passes a shop id and a session id to HttpService.bestShop when getObservable runs. BaseEntity
 * types the reply as a single BestShop object rather than a list.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BestShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**查看本地好店申请信息接口*/
public class BestShopApi extends BaseEntity<BestShop> {
    
    /**
     * Defaults to 0 when setShopId is not called before getObservable, and that 0 is then passed
     * to bestShop.
     */
    private long shopId;
    private String sessionId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BestShopApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("查看本地好店申请信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.bestShop(shopId,sessionId);
    }
}
