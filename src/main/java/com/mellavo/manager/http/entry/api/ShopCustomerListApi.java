/*
 * Requests one page of a shop's customers, typed as a List of Customer, together with a mobile
 * string. The setters fill in the values, and getObservable passes the shop, session, mobile, page
 * number and row count to HttpService.shopCustomerList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Customer;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 客户列表
 */
public class ShopCustomerListApi extends BaseEntity<List<Customer>> {

    private long shopId;
    private String sessionId;
    /**
     * The page number and page size default to 0 when unset and are sent without adjustment, so a
     * caller paging through results must set both.
     */
    private int pageNo;
    private int row;
    private String mobile = "";

    public ShopCustomerListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("客户列表...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        // mobile is passed before pageNo and row here, even though it is declared after them.
        return HttpService.shopCustomerList(shopId, sessionId, mobile, pageNo, row);
    }
}
