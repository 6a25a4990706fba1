/*
 * Stores shop id, session id, order status and page number, and forwards them to
 * HttpService.shopOrder when getObservable runs; the class is parameterised as
 * BaseEntity<List<MyOrder>>. The constructor supplies a dialog title for the base class.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 商户订单
 */

public class ShopOrderApi  extends BaseEntity<List<MyOrder>> {

    private long shopId;
    private String sessionId;
    /**
     * Int fields default to 0, so an unset status or page number is sent as 0; the value is passed
     * through with no range check.
     */
    private int orderStatus;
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



    public ShopOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载商户订单...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopOrder(shopId,sessionId,orderStatus,pageNo);
    }
}
