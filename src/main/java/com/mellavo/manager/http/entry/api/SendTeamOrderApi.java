/*
 * Submits shipping details for a group-buy order through HttpService.sendTeamOrder. The caller
 * sets the order id, session and delivery fields, and getObservable passes them on with the order
 * id first. The fields and argument order match the free-order shipping request, but the two call
 * different service methods.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 拼团订单【发货】
 */
public class SendTeamOrderApi extends BaseEntity<BaseResultEntity> {

    private long orderId;
    private String sessionId;
    /**
     * Has no explicit default, so it is 0 unless setDeliveryId is called; the string fields below
     * it default to "".
     */
    private long deliveryId;   //快递id
    private String deliveryName = "";   //快递名称
    private String deliveryNum = "";   //快递单号
    private String logisticsImage = "";    //物流信息截图

    public SendTeamOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("拼团订单发货...");
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public void setLogisticsImage(String logisticsImage) {
        this.logisticsImage = logisticsImage;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.sendTeamOrder(orderId, sessionId, deliveryId, deliveryName, deliveryNum, logisticsImage);
    }
}
