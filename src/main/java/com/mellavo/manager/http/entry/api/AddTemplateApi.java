/*
 * Wraps the HttpService.addTemplate call that adds a template type to a shop and returns a
 * BaseResultEntity; the three values are stored by setters and read only when getObservable runs,
 * so they must be set before the request is built.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AddTemplateApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * A primitive long, so it is sent as 0 if setTempTypeId is never called.
     */
    private long tempTypeId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTempTypeId(long tempTypeId) {
        this.tempTypeId = tempTypeId;
    }

    public AddTemplateApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("店铺添加免费模板...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.addTemplate(shopId, sessionId, tempTypeId);
    }
}
