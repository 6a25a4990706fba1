/*
 * Retrieves one CbrlShop record through HttpService.myCbrlShop using the shop id and session id
 * given by the setters. The result reaches the listener passed to the constructor.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CbrlShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请我的店铺的直销店铺记录
public class MyCbrlShopApi extends BaseEntity<CbrlShop> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Remains null if setSessionId is skipped.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public MyCbrlShopApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets only a dialog title, and the progress and cancel flags are left as BaseEntity sets
        // them.
        setDialogTitle("店铺的直销店铺申请记录...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // shopId and sessionId are read here, so they must already be set.
        return service.myCbrlShop(shopId, sessionId);
    }
}
