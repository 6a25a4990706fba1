/*
 * Loads a shop's agency categories as List<ProductType>, passing shopId and sessionId to
 * HttpService.proxyProductTypeList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 代理分类
 */

public class ProxyProductTypeListApi extends BaseEntity<List<ProductType>> {

    private long shopId;//店铺Id
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ProxyProductTypeListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载店铺商品分类...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Both values are read when this method runs. shopId stays 0 and sessionId stays null if
        // their setters were skipped.
        return httpService.proxyProductTypeList(shopId,sessionId);
    }
}
