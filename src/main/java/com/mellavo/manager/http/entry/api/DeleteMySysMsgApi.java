/*
 * Wraps the HttpService.deleteMySysMsg call in a BaseEntity whose result type is BaseResultEntity.
 * Callers fill msgId, shopId and sessionId through the setters, and getObservable then reads them.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除自己发的消息 */
public class DeleteMySysMsgApi extends BaseEntity<BaseResultEntity> {

    private long msgId;
    private long shopId;
    private String sessionId;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteMySysMsgApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("删除自己发的消息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Arguments go as shopId, sessionId, msgId, which is not the field order. Any field left
        // unset is sent as 0 or null.
        return httpService.deleteMySysMsg(shopId,sessionId,msgId);
    }
}
