/*
 * Loads a page of TeamOrderBack entries for a shop and session through HttpService, filtered by an
 * integer status. It has the same fields and argument order as FindTeamOrderListApi and differs
 * only in service method, result type and dialog title. Callers set all five fields first, since
 * getObservable reads them only when called.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindTeamRejectListApi extends BaseEntity<List<TeamOrderBack>> {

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

    public FindTeamRejectListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载团退货单列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Status, page number and page size pass through unchecked, so the 0 of an unset field
        // reaches the service as it is.
        return httpService.findTeamRejectList(shopId, sessionId, status, pagerNo, pagerSize);
    }
}
