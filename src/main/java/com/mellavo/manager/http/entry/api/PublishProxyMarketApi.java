/*
 * Holds the parameters for publishing a shop to the proxy market and turns them into one request.
 * Callers fill the fields through the setters, then getObservable passes them in a fixed order to
 * HttpService.publishProxyMarket, with BaseResultEntity as the result type given to BaseEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发布代理市场实体
 */
public class PublishProxyMarketApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * Starts as an empty string, so an unset scale is passed as "" rather than null; sessionId has
     * no such default and stays null until set.
     */
    private String brokerageScale="";
    private long proxyMarketTypeId;
    private long categoryId;

    public PublishProxyMarketApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        // Hands the listener and activity to BaseEntity before setting the dialog title text.
        super(onNextListener,activity);
        setDialogTitle("正在上传代理信息...");
    }

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setBrokerageScale(String brokerageScale){
        this.brokerageScale = brokerageScale;
    }
    public void setProxyMarketTypeId(long proxyMarketTypeId){
        this.proxyMarketTypeId = proxyMarketTypeId;
    }

    public void setCategoryId(long categoryId){
        this.categoryId = categoryId;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // Reads the fields when it is called, so every setter must run before this; any long id
        // left unset goes out as 0.
        return apiService.publishProxyMarket(shopId,sessionId,brokerageScale,proxyMarketTypeId,categoryId);
    }
}
