/*
 * Adds a delivery fee template to a shop: a delivery company id plus price, mark and orderNum
 * strings, passed to HttpService.saveDelivery with BaseResultEntity as the result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加店铺运费模板
 */
public class SaveDeliveryApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long deliveryCorpId;
    /**
     * The text fields default to "", so any left unset go out as empty strings; price and orderNum
     * stay strings, so nothing here checks them as numbers.
     */
    private String price="";
    private String mark="";
    private String orderNum="";

    public SaveDeliveryApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("添加店铺运费模板...");
    }

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setDeliveryCorpId(long deliveryCorpId){
        this.deliveryCorpId = deliveryCorpId;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public void setMark(String mark){
        this.mark = mark;
    }

    public void setOrderNum(String orderNum){
        this.orderNum = orderNum;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // deliveryCorpId goes out as 0 if setDeliveryCorpId was never called.
        return apiService.saveDelivery(shopId,sessionId,deliveryCorpId,price,mark,orderNum);
    }
}
