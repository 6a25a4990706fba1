/*
 * Loads one page of PurchaseShop entries for a shop through HttpService.purchaseShopList, parsed
 * as a List. The caller picks the page with setPageNo before the request is built.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 查询下级货源商
 */
public class PurchaseShopListApi extends BaseEntity<List<PurchaseShop>> {
    private long shopId;
    private String sessionId;
    /**
     * Defaults to 0 if setPageNo is not called; the request takes whatever page number is stored
     * when getObservable runs.
     */
    private int pageNo;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    public PurchaseShopListApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在加载下级货源商列表...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // shopId and pageNo left unset both go out as 0.
        return apiService.purchaseShopList(shopId,sessionId,pageNo);
    }
}
