/*
 * Builds a stock purchase order request: callers set the amounts, delivery type, recipient
 * details, upstream shop id and notes, and getObservable forwards all eleven values to
 * HttpService.addShopOrder, with PurchaseOrder as the declared result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PurchaseOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加进货订单
 */
public class AddShopOrderApi extends BaseEntity<PurchaseOrder> {
    private long shopId;
    private String sessionId;
    /**
     * money and postPay are doubles passed on as given; nothing here adds them together or checks
     * that they are non-negative.
     */
    private double money;
    private double postPay;
    private long deliveryTypeId;
    private String userName = "";
    private String userPhone = "";
    private String userAddr = "";
    /**
     * A long that defaults to 0 when setUpShopId is never called, exactly like shopId and
     * deliveryTypeId.
     */
    private long upShopId;
    /**
     * content and mark start as empty strings and are sent as free text.
     */
    private String content = "";
    private String mark = "";

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPostPay(double postPay) {
        this.postPay = postPay;
    }

    public void setDeliveryTypeId(long deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public void setUpShopId(long upShopId) {
        this.upShopId = upShopId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Passes the listener and activity to BaseEntity and sets this request's dialog title.
     */
    public AddShopOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交订单...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Fields are read only here, so all setters must run first; the order shopId, sessionId,
        // money, postPay and so on has to match addShopOrder position for position.
        return service.addShopOrder(shopId, sessionId, money, postPay, deliveryTypeId, userName, userPhone, userAddr, upShopId, content, mark);
    }
}
