/*
 * Asks for the status of a payment by its id through HttpService.queryPayStatus, with
 * BaseResultEntity as the result type, using the shop id and session as well.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 查询支付结果
 */
public class QueryPayStatusApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Stored as a String, unlike the long payId in PublishUnionSpreadApi, and left null until
     * setPayId is called, since it has no "" default.
     */
    private String payId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setPayId(String payId){
        this.payId = payId;
    }

    public QueryPayStatusApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("招商回调...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // The payment id is passed exactly as set, with no check for empty or null.
        return apiService.queryPayStatus(shopId,sessionId,payId);
    }
}
