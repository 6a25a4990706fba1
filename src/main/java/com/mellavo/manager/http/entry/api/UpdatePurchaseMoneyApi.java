/*
 * Requests a new amount for one order. orderId, sessionId and money are set through the setters,
 * and getObservable passes them in that order to HttpService.updatePurchaseMoney.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdatePurchaseMoneyApi extends BaseEntity<BaseResultEntity> {

    private long orderId;
    private String sessionId;
    /**
     * The amount is kept as text and passed on without parsing, so its format is whatever the
     * caller supplies. If never set, it is the empty string.
     */
    private String money = "";

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public UpdatePurchaseMoneyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在修改订单价格...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.updatePurchaseMoney(orderId,sessionId,money);
    }

}
