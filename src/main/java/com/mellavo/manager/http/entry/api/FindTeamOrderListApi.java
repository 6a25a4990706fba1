/*
 * Loads a page of TeamOrder entries for a shop and session through HttpService, filtered by an
 * integer status. The status is passed straight through with no check, so its meaning and valid
 * range rest with the service. Paging uses pagerNo and pagerSize in the same pass-through way.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindTeamOrderListApi extends BaseEntity<List<TeamOrder>> {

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

    public FindTeamOrderListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载拼团订单...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The order is shop, session, status, page, size, and a status that was never set goes out
        // as 0.
        return httpService.findTeamOrderList(shopId, sessionId, status, pagerNo, pagerSize);
    }
}
