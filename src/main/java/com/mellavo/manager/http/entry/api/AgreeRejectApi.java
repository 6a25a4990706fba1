/*
 * Sends the agree-to-refund request for one refund record through HttpService.agreeReject; the
 * constructor sets a progress title, and the setters fill the fields before getObservable builds
 * the call.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AgreeRejectApi extends BaseEntity<BaseResultEntity> {

    /**
     * A boxed Long, so unlike the long ids in sibling requests it stays null rather than 0 until
     * setRejectId is called, and getObservable passes it on unchanged.
     */
    private Long rejectId;
    private String sessionId;


    public void setRejectId(Long rejectId) {
        this.rejectId = rejectId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AgreeRejectApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交同意退款信息...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.agreeReject(rejectId, sessionId);
    }
}
