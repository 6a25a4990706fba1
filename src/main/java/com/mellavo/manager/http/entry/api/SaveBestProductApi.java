/*
 * Applies for a product to be marked as a best product through HttpService.saveBestProduct, using
 * product, type and category ids. It takes the same ids as SaveBestProductPayApi, which loads a
 * PayRecord for the application.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 申请精品商品
 */
public class SaveBestProductApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long productId;
    private long typeId;
    private long categoryId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setProductId(long productId){
        this.productId = productId;
    }

    public void setTypeId(long typeId){
        this.typeId = typeId;
    }

    public void setCategoryId(long categoryId){
        this.categoryId = categoryId;
    }

    public SaveBestProductApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("申请精品商品...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // The order here is productId, typeId, categoryId; SaveBestProductPayApi passes categoryId
        // before productId and typeId, and since all are longs a mix-up would compile.
        return apiService.saveBestProduct(shopId,sessionId,productId,typeId,categoryId);
    }
}
