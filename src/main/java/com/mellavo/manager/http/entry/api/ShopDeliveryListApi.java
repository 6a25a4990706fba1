/*
 * Fetches the list of DeliveryType entries for a shop from HttpService.shopDeliveryList, sending
 * only the shop id.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取配送方式
 */
public class ShopDeliveryListApi extends BaseEntity<List<DeliveryType>> {

    /**
     * This is the only input, and no session id goes with it; it is 0 unless setShopId is called
     * first.
     */
    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public ShopDeliveryListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.shopDeliveryList(shopId);
    }
}
