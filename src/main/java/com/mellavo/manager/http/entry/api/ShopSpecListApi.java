/*
 * Passes a shop id and session id to HttpService.shopSpecList when getObservable runs,
 * parameterised as BaseEntity<List<Specification>>. The setters must be called first because the
 * fields are read only at that moment.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取所有店铺的规格列表
 */

public class ShopSpecListApi  extends BaseEntity<List<Specification>> {

    private long shopId;
    /**
     * Null until setSessionId is called, and passed on as null if it never is.
     */
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public ShopSpecListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("获取所有店铺的规格列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.shopSpecList(shopId,sessionId);
    }
}
