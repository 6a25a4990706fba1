/*
 * Applies for a product to join a rebate and expects a BaseResultEntity. The shop, session, rebate
 * amount, start and end dates and product are set through setters. getObservable then sends them
 * to HttpService.proBackSave.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 返利商品申请
 */

public class ProBackSaveApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * The amount and both dates are carried as strings, not numeric or date types, and start
     * empty. Whatever format the caller passes is sent as given, with no check here.
     */
    private String backMoney = "";
    private String startDate = "";
    private String endDate = "";
    private long productId;

    public ProBackSaveApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("申请商品参加返利...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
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

    public void setProductId(long productId) {
        this.productId = productId;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // productId goes last, in the order proBackSave expects.
        return httpService.proBackSave(shopId,sessionId,backMoney,startDate,endDate,productId);
    }
}
