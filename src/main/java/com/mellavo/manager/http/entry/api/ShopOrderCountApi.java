/*
 * Builds a paged query over a shop and month by passing shop id, session id, visit month, page
 * number and row count to HttpService.shopOrderCount when getObservable runs. Values are read from
 * the fields only at that call, so the setters must come first.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DataDetail;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 订单当月成交量
 */

public class ShopOrderCountApi extends BaseEntity<List<DataDetail>> {

    private long shopId;
    private String sessionId;
    /**
     * Empty string by default; the month text is forwarded unchanged, with no format check here.
     */
    private String visitMonth = "";
    /**
     * pageNo and row stay 0 until set and are passed as given.
     */
    private int pageNo;
    private int row;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVisitMonth(String visitMonth) {
        this.visitMonth = visitMonth;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRow(int row) {
        this.row = row;
    }


    public ShopOrderCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("订单当月成交量...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopOrderCount(shopId,sessionId,visitMonth,pageNo,row);
    }
}
