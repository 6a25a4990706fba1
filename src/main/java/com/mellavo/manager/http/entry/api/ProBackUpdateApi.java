/*
 * Builds a request that changes cash-back settings for the entry with the given id. The setters
 * store session id, amount and a start and end date, all as strings, and getObservable passes them
 * to HttpService.proBackUpdate.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改返现信息 (shopWeidian/proBackUpdate)
 */
public class ProBackUpdateApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private String backMoney;
    private String startDate;
    private String endDate;

    public ProBackUpdateApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改返现信息...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // backMoney and the dates are sent exactly as set, with no check of format or of start
        // before end; an id that was never set goes as 0.
        return httpService.proBackUpdate(id, sessionId, backMoney, startDate, endDate);
    }
}
