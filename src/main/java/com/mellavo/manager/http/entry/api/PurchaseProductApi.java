/*
 * Submits one product, named by productId and productTypeId, for a shop through
 * HttpService.purchaseProduct, with BaseResultEntity as the result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 上传进货商品信息
 */
public class PurchaseProductApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * Both ids are primitive longs, so a missing setter call sends 0 instead of failing.
     */
    private long productId;
    private long productTypeId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setProductId(long productId){
        this.productId = productId;
    }

    public void setProductTypeId(long productTypeId){
        this.productTypeId = productTypeId;
    }

    public PurchaseProductApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在上传进货商品信息...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // Arguments go in the order shopId, sessionId, productId, productTypeId; three are longs,
        // so swapping two would still compile and must be avoided.
        return apiService.purchaseProduct(shopId,sessionId,productId,productTypeId);
    }
}
