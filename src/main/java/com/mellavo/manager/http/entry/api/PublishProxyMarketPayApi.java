/*
 * Holds the parameters for loading a payment price as a PayRecord through
 * HttpService.publishProxyMarketPay. It takes the same five values as PublishProxyMarketApi, so a
 * caller can fill both from the same inputs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加载代理市场加入和续费价格
 */
public class PublishProxyMarketPayApi extends BaseEntity<PayRecord> {
    private long shopId;
    private String sessionId;
    private long proxyMarketTypeId;
    private long categoryId;
    /**
     * Defaults to "", so an unset scale is passed as an empty string, never null.
     */
    private String brokerageScale="";

    public PublishProxyMarketPayApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在加载代理市场加入和续费价格...");
    }

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setProxyMarketTypeId(long proxyMarketTypeId){
        this.proxyMarketTypeId = proxyMarketTypeId;
    }

    public void setCategoryId(long categoryId){
        this.categoryId = categoryId;
    }

    public void setBrokerageScale(String brokerageScale){
        this.brokerageScale = brokerageScale;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // The argument order differs from PublishProxyMarketApi: brokerageScale comes last here,
        // after categoryId, so each call must keep its own order to match its HttpService method.
        return apiService.publishProxyMarketPay(shopId,sessionId,proxyMarketTypeId,categoryId,brokerageScale);
    }
}
