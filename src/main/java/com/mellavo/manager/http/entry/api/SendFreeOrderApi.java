/*
 * Submits shipping details for an order to HttpService.sendFreeOrder. The caller fills in the
 * order id, session and delivery fields through setters, then getObservable reads them all. No
 * shop id is held, so the order id and session are the only identifiers sent.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 0元购商品订单【发货】
 */
public class SendFreeOrderApi extends BaseEntity<BaseResultEntity> {

    private String sessionId;
    private long orderId;
    /**
     * The explicit 0 and "" defaults mean shipping fields the caller skips still reach the
     * service, as 0 or as empty strings.
     */
    private long deliveryId = 0;   //配送方式ID
    private String deliveryName = "";  //快递名称
    private String deliveryNum = "";  //快递单号
    private String logisticsImage = "";  //物流信息截图

    public SendFreeOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交0元购订单...");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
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
        // The order id comes before the session id here, unlike the shop-first calls of the other
        // request classes, so the argument order must follow HttpService.sendFreeOrder's own
        // parameters.
        return HttpService.sendFreeOrder(orderId, sessionId, deliveryId, deliveryName, deliveryNum, logisticsImage);
    }
}
