/*
 * Loads the product types of one shop as List<ProductType>. getObservable sends shopId, then
 * sessionId, to HttpService.getTypeList.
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
 * 获取产品分类API
 */
public class GetTypeListApi extends BaseEntity<List<ProductType>> {

    /**
     * Both fields keep Java defaults (0 and null) until set, and they are read only when the
     * request is built.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetTypeListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载产品分类...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTypeList(shopId, sessionId);
    }
}
