/*
 * Submits a shipment for an order and expects a BaseResultEntity back. Callers set the order,
 * session and delivery type, and may also set the express name, logistics number and logistics
 * image. getObservable passes all six values to HttpService.orderSend.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发货
 */
public class OrderSendApi extends BaseEntity<BaseResultEntity> {

    private String sessionId;
    private long orderId;
    private long deliveryTypeId;
    /**
     * These three strings start empty rather than null, so any left unset still reach orderSend as
     * non-null strings. Passing null to a setter replaces that default.
     */
    private String express = "";
    private String logisticsNo = "";
    private String logisticsImage = "";

    public OrderSendApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("确认发货...");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setDeliveryTypeId(long deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setLogisticsImage(String logisticsImage) {
        this.logisticsImage = logisticsImage;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // orderId comes before sessionId here, although the fields are declared the other way
        // round. The order must follow the parameters of orderSend.
        return httpService.orderSend(orderId, sessionId, deliveryTypeId, express, logisticsNo, logisticsImage);
    }
}
