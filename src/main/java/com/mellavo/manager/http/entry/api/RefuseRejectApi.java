/*
 * Submits a refusal for a refund request, with a reason, a price and pictures, through
 * HttpService.refuseReject, with BaseResultEntity as the result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 拒绝退款
 */
public class RefuseRejectApi extends BaseEntity<BaseResultEntity> {
    /**
     * rejectId is a boxed Long, unlike the primitive ids in the other classes, so if setRejectId
     * is never called it stays null and null is what reaches refuseReject.
     */
    private Long rejectId;
    private String sessionId;
    private String reason = "";
    /**
     * price and pics are strings passed as entered and default to ""; nothing here checks their
     * format.
     */
    private String price = "";
    private String pics = "";

    public RefuseRejectApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在提交拒绝退款信息...");
    }

    public void setRejectId(Long rejectId){
        this.rejectId = rejectId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setReason(String reason){
        this.reason = reason;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public void setPics(String pics){
        this.pics = pics;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        return apiService.refuseReject(rejectId,sessionId,reason,price,pics);
    }
}
