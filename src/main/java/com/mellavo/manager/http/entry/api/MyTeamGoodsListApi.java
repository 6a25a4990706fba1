/*
 * Builds a request for a shop's team goods list, with the result typed as List<TeamGoods>. Callers
 * fill the five fields through the setters. getObservable then reads all five at once and passes
 * them to HttpService.myTeamGoodsList in a fixed positional order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 查询店铺的团商品列表
 */
public class MyTeamGoodsListApi extends BaseEntity<List<TeamGoods>> {

    /**
     * Until their setters run, shopId and the three int fields stay 0 and sessionId stays null,
     * and getObservable sends those defaults.
     */
    private long shopId;
    private String sessionId;
    private int status;
    private int pagerNo;
    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public MyTeamGoodsListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载店铺的团商品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The values are read when this method runs, so a setter called afterwards does not change
        // an Observable that has already been returned.
        return httpService.myTeamGoodsList(shopId, sessionId, status, pagerNo, pagerSize);
    }
}
