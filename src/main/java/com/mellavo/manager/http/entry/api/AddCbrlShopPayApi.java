/*
 * Takes the same three values as AddCbrlShopApi, but getObservable calls
 * HttpService.addCbrlShopPay, and the declared result type is PayRecord.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加入直销联盟支付
 */
public class AddCbrlShopPayApi extends BaseEntity<PayRecord> {
    private long shopId;
    private String sessionId;
    private long categoryId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Passes the listener and activity to BaseEntity and sets a dialog title of its own.
     */
    public AddCbrlShopPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载加入直销店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The fields are read only here, so all setters must be called before this; an unset id is
        // passed as 0 and an unset sessionId as null.
        return service.addCbrlShopPay(shopId, sessionId, categoryId);
    }
}
