/*
 * Collects the shop, session, theme, product and count values through setters, then getObservable
 * hands all five to HttpService.saveDrawCashPay in that order, with the reply typed as a PayRecord
 * through the BaseEntity type argument. The setters must run before the request is built, because
 * getObservable reads the fields at that moment. Any long left unset goes out as 0, and an unset
 * sessionId goes out as null.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发布活动的下单支付
 */
public class SaveDrawCashPayApi extends BaseEntity<PayRecord> {

    private long shopId;
    private String sessionId;
    private long drawCashTypeId;  //摇一摇主题
    private long productId;  //商品ID
    private long sumTimes;  //需要扩充的次数

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDrawCashTypeId(long drawCashTypeId) {
        this.drawCashTypeId = drawCashTypeId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSumTimes(long sumTimes) {
        this.sumTimes = sumTimes;
    }

    public SaveDrawCashPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // The title shown during the request names loading a price, while the call itself saves a
        // payment order; change the text here if the dialog should say something else.
        setDialogTitle("正在加载发布摇一摇的价格...");
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.saveDrawCashPay(shopId, sessionId, drawCashTypeId, productId, sumTimes);
    }
}
