/*
 * Collects a shop id, session id and category id and passes them to HttpService.addCbrlShop from
 * getObservable, with BaseResultEntity as the declared result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加入直销联盟
 */
public class AddCbrlShopApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    private long categoryId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Passes the listener and activity to BaseEntity and gives setDialogTitle this request's
     * label.
     */
    public AddCbrlShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("加入直销店铺...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads the fields at call time; setters must run first, since unset ids go out as 0 and
        // sessionId as null.
        return service.addCbrlShop(shopId, sessionId, categoryId);
    }
}
