/*
 * Wraps HttpService.findGroupOrderList in a BaseEntity yielding one page of a List of TeamOrder.
 * Setters supply shopId, sessionId, groupId, pagerNo and pagerSize, and getObservable passes them
 * in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/** 拼团订单列表 */
public class FindGroupOrderListApi extends BaseEntity<List<TeamOrder>> {

    private long shopId;
    private String sessionId;
    /**
     * Group whose orders are requested; it stays 0 if setGroupId is never called.
     */
    private long groupId;
    private int pagerNo;
    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FindGroupOrderListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载拼团订单...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Values are read at call time, so changing pagerNo and calling again asks for another
        // page.
        return httpService.findGroupOrderList(shopId,sessionId,groupId,pagerNo,pagerSize);
    }
}
