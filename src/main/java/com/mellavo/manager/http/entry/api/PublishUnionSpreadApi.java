/*
 * Sends a promotion request tied to a shop and a payment id through
 * HttpService.publishUnionSpread, with BaseResultEntity as the result type. Callers fill the three
 * fields with the setters before the request is built.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 联盟推广
 */
public class PublishUnionSpreadApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * Here the payment id is a long, while QueryPayStatusApi keeps its payId as a String.
     */
    private long payId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setPayId(long payId){
        this.payId = payId;
    }

    public PublishUnionSpreadApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("联盟推广...");
    }
    
    @Override
    public Observable getObservable(HttpService apiService) {
        // An unset payId or shopId goes out as 0, not as a missing value.
        return apiService.publishUnionSpread(shopId,sessionId,payId);
    }
}
