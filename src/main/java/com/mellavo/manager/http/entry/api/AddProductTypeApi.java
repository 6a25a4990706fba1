/*
 * Collects a shop id, session id and category name and passes them to HttpService.addProductType
 * from getObservable, with BaseResultEntity as the declared result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加商品分类
 */

public class AddProductTypeApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    private String name = "";

    /**
     * Passes the listener and activity to BaseEntity and sets this request's dialog title.
     */
    public AddProductTypeApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交产品分类...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads the fields at call time, so setters must run first; an unset name is sent as ""
        // and an unset shopId as 0.
        return service.addProductType(shopId, sessionId, name);
    }
}
