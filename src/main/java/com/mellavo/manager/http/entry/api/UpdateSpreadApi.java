/*
 * Builds a request that changes a discount, picked by id: a session id, start and end date and
 * content text are stored by setters. getObservable forwards them to HttpService.updateSpread in
 * that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改折扣 (shopTool/updateSpread)
 */
public class UpdateSpreadApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private String startDate;
    private String endDate;
    private String content;

    public UpdateSpreadApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改折扣...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Values are sent as set: dates are not parsed or compared, and an unset id goes as 0.
        return httpService.updateSpread(id, sessionId, startDate, endDate, content);
    }
}
