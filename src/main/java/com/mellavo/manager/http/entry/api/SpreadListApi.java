/*
 * Passes a shop id and session id to HttpService.spreadList when getObservable runs, parameterised
 * as BaseEntity<List<Discount>>. The fields are declared session-first but sent shop-first.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Discount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 优惠信息
 */

public class SpreadListApi  extends BaseEntity<List<Discount>> {

    private String sessionId;
    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SpreadListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("优惠信息列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Shop id precedes session id here, matching the spreadList signature rather than the
        // field order above.
        return httpService.spreadList(shopId,sessionId);
    }
}
