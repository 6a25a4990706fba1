/*
 * Fetches one delivery-type record for a shop, typed as DeliveryType. deliveryId, shopId and
 * sessionId are set beforehand. getObservable reads them and calls HttpService.getDeliveryType
 * with shopId, sessionId, deliveryId, so the id that is declared first is passed last.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取配送方式
 */

public class GetDeliveryTypeApi extends BaseEntity<DeliveryType>{
    /**
     * If setDeliveryId is skipped this stays 0, and 0 is then sent as the id.
     */
    private long deliveryId;
    private long shopId;
    private String sessionId;

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetDeliveryTypeApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // The loading message refers to calling up the logistics feature.
        setDialogTitle("正在调起物流功能...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getDeliveryType(shopId, sessionId, deliveryId);
    }
}
