/*
 * Loads a page of FreeOrder entries for a shop and session through HttpService, filtered by an
 * integer status. It takes the same five fields in the same order as FreeGoodsListApi and
 * FindTeamOrderListApi, and differs only in result type, service method and dialog title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FreeOrderListApi extends BaseEntity<List<FreeOrder>> {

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

    public FreeOrderListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载0元购订单列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The values are read only here, so setters called after the Observable is built do not
        // affect it, and unset numbers go out as 0.
        return httpService.freeOrderList(shopId, sessionId, status, pagerNo, pagerSize);
    }
}
