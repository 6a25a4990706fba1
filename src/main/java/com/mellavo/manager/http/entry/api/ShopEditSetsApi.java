/*
 * Wraps a call to HttpService.shopEditSets with an id, session id and hours string, read from the
 * fields when getObservable runs. Unlike most sibling entries it sets no dialog title; the
 * constructor calls setShowProgress(false) and setCancel(false) on the base instead.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 商家编辑店铺营业时间
 */

public class ShopEditSetsApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    /**
     * Empty string by default, so hours is never null unless setHours(null) is called.
     */
    private String hours = "";
    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }


    public ShopEditSetsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopEditSets(id,sessionId,hours);
    }
}
