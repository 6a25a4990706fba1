/*
 * Wraps HttpService.deleteStamp in a BaseEntity yielding BaseResultEntity. shopId, batchId and
 * sessionId are set through the setters before getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除邮票 */
public class DeleteStampApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    /**
     * Batch identifier sent as the last argument of deleteStamp; the class has no per-item id
     * field.
     */
    private long batchId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public DeleteStampApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在删除邮票...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Order is shopId, sessionId, batchId; unset values are sent as 0 or null.
        return httpService.deleteStamp(shopId,sessionId,batchId);
    }
}
