/*
 * Loads the payment price of a best-product application through HttpService.saveBestProductPay,
 * parsed as PayRecord, from the same shop, session and three ids that SaveBestProductApi uses.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加载申请精品商品的支付价格
 */
public class SaveBestProductPayApi extends BaseEntity<PayRecord> {

    private long shopId;
    private String sessionId;
    /**
     * Each id is a primitive long and stays 0 until its setter is called.
     */
    private long categoryId;
    private long productId;
    private long typeId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId){
        this.categoryId = categoryId;
    }

    public void setProductId(long productId){
        this.productId = productId;
    }

    public void setTypeId(long typeId){
        this.typeId = typeId;
    }

    public SaveBestProductPayApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在加载申请精品商品的价格...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // categoryId comes third here, before productId and typeId, unlike SaveBestProductApi
        // where it comes last; keep each call matched to its own HttpService method.
        return apiService.saveBestProductPay(shopId,sessionId,categoryId,productId,typeId);
    }
}
