/*
 * Sends one specification string for a shop, together with the shop id and session, to
 * HttpService.saveShopSpec whenever getObservable is called after the setters.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加店铺规格
 */
public class SaveShopSpecApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Passed through exactly as set, so how several specs are packed into it is up to the caller;
     * an unset value goes out as "".
     */
    private String specStr = "";

    public SaveShopSpecApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("添加规格...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.saveShopSpec(shopId, sessionId, specStr);
    }
}
