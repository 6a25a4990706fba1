/*
 * Fetches a shop's product list as List<MarketProductVo>, sorted by orderType and limited by row.
 * No sessionId is held, so only the shop, sort rule and row count go to HttpService.productList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MarketProductVo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 店铺商品列表
 */

public class ProductListApi extends BaseEntity<List<MarketProductVo>> {

    private long shopId;   //	店铺Id
    /**
     * Starts as null rather than an empty string, and is sent as is if it is never set.
     */
    private String orderType;   //	排序规则
    private int row;   //	显示行数

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public ProductListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        // Turns off both base-class flags and sets no title, as the order count requests do.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.productList(shopId, orderType, row);
    }
}
