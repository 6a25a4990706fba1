/*
 * Requests the purchase order count for a shop through HttpService.purchaseCount, typed as
 * OrderCount, using only a shop id and a session id.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.OrderCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 进货订单数量
 */
public class PurchaseCountApi extends BaseEntity<OrderCount> {
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public PurchaseCountApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        // Unlike the other request classes here, it sets no dialog title and instead passes false
        // to BaseEntity's setShowProgress and setCancel.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        return apiService.purchaseCount(shopId,sessionId);
    }
}
