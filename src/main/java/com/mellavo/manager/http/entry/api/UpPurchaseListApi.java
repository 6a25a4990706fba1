/*
 * Builds a paged request whose result is a List of PurchaseOrder. The caller sets the shop,
 * session, order status and page number, and getObservable forwards them in that order to
 * HttpService.upPurchaseList.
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
 * 订货单列表
 **/
public class UpPurchaseListApi  extends BaseEntity<List<PurchaseOrder>> {

    private long shopId;
    private String sessionId;
    /**
     * An int filter that defaults to 0 when setOrderStatus is never called; it goes to the service
     * without any check here.
     */
    private int orderStatus;
    /**
     * This request has a page number but no row-count field, so only the page number is sent.
     */
    private int pageNo;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public UpPurchaseListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载订货单列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.upPurchaseList(shopId, sessionId, orderStatus, pageNo);
    }
}
