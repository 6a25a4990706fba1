/*
 * Looks up the price of joining the credible-shop program, returned as a PayRecord, through
 * HttpService.beCredibleShopPay. It takes the same shop id and session as the join request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class BeCredibleShopPayApi extends BaseEntity<PayRecord> {
    /**
     * A primitive long that defaults to 0, and 0 is sent unchanged when setShopId is skipped.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BeCredibleShopPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载加入诚信店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // It reads the same two values in the same order as the join request, so one pair of
        // setter calls can prepare either object.
        return retrofit.beCredibleShopPay(shopId, sessionId);
    }
}
