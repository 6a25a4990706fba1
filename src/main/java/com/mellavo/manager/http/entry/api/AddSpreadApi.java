/*
 * Builds one request that sends a shop's promotion entry, made up of shop, session, name, date
 * range and content, through HttpService.addSpread and expects a BaseResultEntity back. Callers
 * fill the fields through the setters, and getObservable then reads whatever values are stored at
 * that moment. The listener and activity given to the constructor are handed straight to the base
 * class.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class AddSpreadApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * These text fields start as empty strings, so any the caller skips are still sent as non-null
     * values; sessionId has no initializer and stays null until it is set.
     */
    private String shopName = "";
    private String startDate = "";
    private String endDate = "";
    private String content = "";

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AddSpreadApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // The dialog title reads roughly "adding promotion info".
        setDialogTitle("添加优惠信息...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.addSpread(shopId, sessionId, shopName, startDate, endDate, content);
    }
}
