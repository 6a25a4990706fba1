/*
 * Pages through a shop's rebate products, with the result typed as List<BackPromotion>. Each page
 * needs its own setPageNo before getObservable, because the field is read only when proBackList is
 * called.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BackPromotion;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 商品返利列表
 */

public class ProBackListApi extends BaseEntity<List<BackPromotion>>{
    private long shopId;
    private String sessionId;
    /**
     * Only the page number is sent, with no page size; if it is never set it is 0.
     */
    private int pageNo;


    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public ProBackListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("店铺返利商品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.proBackList(shopId,sessionId,pageNo);
    }
}
