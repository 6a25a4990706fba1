/*
 * Collects the same four values as AddAgentShopApi, but getObservable sends them to
 * HttpService.addAgentShopPay, and the declared result type is PayRecord instead of
 * BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 申请代购支付
 */
public class AddAgentShopPayApi extends BaseEntity<PayRecord> {
    private long shopId;
    private String sessionId;
    private long categoryId;
    private long countryId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    /**
     * Passes the listener and activity to BaseEntity and sets its own dialog title text, which
     * differs from the one used for the join request.
     */
    public AddAgentShopPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载加入代购店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The values are read only at this point, so the setters must be called first; any id left
        // unset is passed as 0, and an unset sessionId is passed as null.
        return service.addAgentShopPay(shopId, sessionId, categoryId, countryId);
    }
}
