/*
 * Submits a commission promotion request for a shop and expects a BaseResultEntity. The proportion
 * and number of days travel as strings, together with the shop id and session, to
 * HttpService.publishCommissionSpread. It takes the same inputs, in the same order, as the request
 * that fetches this promotion's price.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 佣金推广申请
 */

public class PublishCommissionSpreadApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Both strings start empty and are passed without parsing, so a value such as "10" reaches the
     * service exactly as typed.
     */
    private String proportion = "";//	代理商佣金比
    private String days = "";//	天数

    public PublishCommissionSpreadApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在上传佣金推广信息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setDays(String days) {
        this.days = days;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.publishCommissionSpread(shopId, sessionId, proportion, days);
    }
}
