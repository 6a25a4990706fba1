/*
 * Confirms shipment of one order: it carries the order id, delivery type and the courier, tracking
 * number and image strings, and getObservable hands them to HttpService.purchaseSend. Unlike most
 * classes here it has no shopId, so the order id alone names the target.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 确认发货
 */
public class PurchaseSendApi extends BaseEntity<BaseResultEntity> {
    private String sessionId;
    private long orderId;
    private long deliveryTypeId;
    /**
     * The three logistics strings default to "", so any left unset are passed as empty strings,
     * never null.
     */
    private String express = "";
    private String logisticsNo = "";
    private String logisticsImage = "";

    public PurchaseSendApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("确认发货...");
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId){
        this.orderId = orderId;
    }

    public void setDeliveryTypeId(long deliveryTypeId){
        this.deliveryTypeId = deliveryTypeId;
    }

    public void setExpress(String express){
        this.express = express;
    }

    public void setLogisticsNo(String logisticsNo){
        this.logisticsNo = logisticsNo;
    }

    public void setLogisticsImage(String logisticsImage){
        this.logisticsImage = logisticsImage;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // orderId is passed before sessionId, the reverse of the field order and of the
        // shopId-then-sessionId order used elsewhere, so this order must stay as purchaseSend
        // expects.
        return apiService.purchaseSend(orderId,sessionId,deliveryTypeId,express,logisticsNo,logisticsImage);
    }
}
