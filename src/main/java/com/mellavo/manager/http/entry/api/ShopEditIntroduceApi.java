/*
 * Collects a shop id, session id and introduce text, and passes them in that order to
 * HttpService.shopEditIntroduce when getObservable is called. The setters only store values, so
 * all of them must run before getObservable for their values to be used.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 上传店铺信息
 */

public class ShopEditIntroduceApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    /**
     * Starts as an empty string rather than null, so an unset introduce is sent as "".
     */
    private String introduce = "";

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }


    public ShopEditIntroduceApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("上传店铺信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopEditIntroduce(id,sessionId,introduce);
    }
}
