/*
 * Submits a shop's request to join the credible-shop program through HttpService.beCredibleShop,
 * using only a shop id and a session id, and expects a BaseResultEntity back; the companion price
 * lookup is BeCredibleShopPayApi.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class BeCredibleShopApi extends BaseEntity<BaseResultEntity> {
    /**
     * A primitive long, so an unset shop id is sent as 0, while sessionId stays null.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BeCredibleShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("加入诚信商铺...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // Both values are read when this runs, so the setters have to be called first.
        return retrofit.beCredibleShop(shopId, sessionId);
    }
}
