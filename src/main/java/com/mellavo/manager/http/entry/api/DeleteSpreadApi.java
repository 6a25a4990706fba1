/*
 * Wraps HttpService.deleteSpread in a BaseEntity yielding BaseResultEntity, sending a spreadId and
 * a sessionId.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除优惠信息 */
public class DeleteSpreadApi extends BaseEntity<BaseResultEntity> {

    /**
     * Identifier passed first to deleteSpread; it stays 0 if setSpreadId is never called.
     */
    private long spreadId;
    private String sessionId;

    public void setSpreadId(long spreadId) {
        this.spreadId = spreadId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteSpreadApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("删除优惠信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Fields are read at the moment this is called, so later setter calls affect only
        // observables built afterwards.
        return httpService.deleteSpread(spreadId,sessionId);
    }
}
