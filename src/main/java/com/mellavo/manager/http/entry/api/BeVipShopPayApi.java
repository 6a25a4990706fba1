/*
 * Collects a shop id and a session id through setters and, when getObservable runs, passes them in
 * that order to HttpService.beVipShopPay. BaseEntity types the result as a PayRecord rather than
 * the BaseResultEntity of BeVipShopApi.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加入皇冠店铺获取费用接口
 */
public class BeVipShopPayApi extends BaseEntity<PayRecord> {
    
    private long shopId;
    /**
     * Left null if setSessionId is skipped, since no default is given here, unlike the
     * empty-string default in BuyTemplatePayApi.
     */
    private String sessionId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BeVipShopPayApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载加入皇冠店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.beVipShopPay(shopId,sessionId);
    }
}
