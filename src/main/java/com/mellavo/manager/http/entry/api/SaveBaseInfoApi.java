/*
 * Collects a product's basic details (category, name, images, description, two prices, stock and
 * specs) and sends them in one call to HttpService.saveBaseInfo. The response is parsed as
 * TeamGoods rather than a plain result entity, so the callback receives a TeamGoods.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 提交返利团里面商品的基础信息
 */
public class SaveBaseInfoApi extends BaseEntity<TeamGoods> {
    private long shopId;
    private String sessionId;
    private long categoryId;
    /**
     * All text fields default to "", so any left unset are passed as empty strings; prices and
     * stock stay strings, so no numeric check happens in this class.
     */
    private String name="";
    private String image="";
    private String pics="";
    private String description="";
    private String marketPrice="";
    private String personPrice="";
    private String stockNum="";
    private String specs="";

    public SaveBaseInfoApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("正在提交返利团的返利设置信息...");
    }

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId){
        this.categoryId = categoryId;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setPics(String pics){
        this.pics = pics;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setMarketPrice(String marketPrice){
        this.marketPrice = marketPrice;
    }

    public void setPersonPrice(String personPrice){
        this.personPrice = personPrice;
    }

    public void setStockNum(String stockNum){
        this.stockNum = stockNum;
    }

    public void setSpecs(String specs){
        this.specs = specs;
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // Eleven arguments, eight of them Strings in a row from name to specs, so their order here
        // must match saveBaseInfo exactly; swapping two would still compile.
        return apiService.saveBaseInfo(shopId,sessionId,categoryId,name,image,pics,description,marketPrice,personPrice,stockNum,specs);
    }
}
