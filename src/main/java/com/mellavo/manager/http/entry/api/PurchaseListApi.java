/*
 * Loads one page of a shop's purchase orders filtered by status through HttpService.purchaseList,
 * parsed as a List of PurchaseOrder. The caller sets the status and page number before the request
 * is built.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PurchaseOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 查询进货的订单
 */
public class PurchaseListApi extends BaseEntity<List<PurchaseOrder>> {
    private long shopId;
    private String sessionId;
    /**
     * orderStatus and pageNo are ints that default to 0 when their setters are not called, so an
     * unset filter or page is sent as 0.
     */
    private int orderStatus;
    private int pageNo;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    public PurchaseListApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在加载订货单列表...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // pageNo is read here at call time; to fetch another page, update it with setPageNo first.
        return apiService.purchaseList(shopId,sessionId,orderStatus,pageNo);
    }
}
