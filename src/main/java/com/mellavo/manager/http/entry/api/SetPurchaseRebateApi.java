/*
 * Updates the rate on one inquiry record. The setters store the session, inquiry id and rate, and
 * getObservable passes them to HttpService.setPurchaseRebate with the inquiry id first and the
 * session second.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改折扣比例
 */
public class SetPurchaseRebateApi extends BaseEntity<BaseResultEntity> {

    private String sessionId;
    private long purchaseId;
    /**
     * Kept as text, so the rate reaches the service exactly as the caller formatted it. It is ""
     * if never set, and nothing here checks its range.
     */
    private String rebate = "";   //折扣比例

    public SetPurchaseRebateApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在更新折扣比例...");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.setPurchaseRebate(purchaseId, sessionId, rebate);
    }
}
