/*
 * Builds a paged, filtered request: shopId, sessionId, isPass and pageNo are set by the caller and
 * read once in getObservable, which passes them in that order to HttpService.bestProducts. The
 * result is typed as a list of BestProduct.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BestProduct;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**已经申请精品商品列表*/
public class BestProductsApi extends BaseEntity<List<BestProduct>> {
    
    private long shopId;
    private String sessionId;
    /**
     * An int flag passed through unchanged; it stays 0 if unset, and no range check is made here.
     */
    private int isPass;
    /**
     * Page number with a default of 0; the class never advances it, so the caller sets it for each
     * page.
     */
    private int pageNo;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public BestProductsApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("店铺已经申请精品商品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.bestProducts(shopId,sessionId,isPass,pageNo);
    }
}
