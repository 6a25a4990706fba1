/*
 * Holds a shop id and session id, then hands both to HttpService.shopDeliveryListByShop when
 * getObservable runs; the class is parameterised as BaseEntity<List<DeliveryType>>. Both setters
 * must be called before getObservable, because the fields are read only at that moment.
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
 * 商家获取现有运费设置列表
 */

public class ShopDeliveryListByShopApi extends BaseEntity<List<DeliveryType>> {

    /**
     * Defaults to 0 when setShopId is never called, and that 0 is passed on as is.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public ShopDeliveryListByShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("店铺现有运费设置列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopDeliveryListByShop(shopId,sessionId);
    }
}
