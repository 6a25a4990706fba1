/*
 * Marks one template record as selected for a shop: the setters store the shop id, session and
 * record id, and getObservable passes them to HttpService.selectTemplateRecord in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 设置默认模板
 */
public class SelectTemplateRecordApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Stays 0 if setRecordId is never called, and that 0 is then sent as is, since nothing here
     * rejects it.
     */
    private long recordId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public SelectTemplateRecordApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("设置默认模板...");
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.selectTemplateRecord(shopId, sessionId, recordId);
    }
}
