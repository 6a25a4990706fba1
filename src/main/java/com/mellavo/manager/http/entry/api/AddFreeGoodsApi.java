/*
 * Gathers every field of a new zero-price goods entry through setters and forwards all twelve
 * values to HttpService.addFreeGoods when getObservable runs. BaseResultEntity is the declared
 * result type. The class does no validation, so whatever the caller stored is what the service
 * receives.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加0元购商品
 */

public class AddFreeGoodsApi extends BaseEntity<BaseResultEntity> {
    /**
     * sessionId starts null, the two ids start at 0, and every other String starts empty.
     */
    private String sessionId;
    private long shopId;
    private long categoryId;
    private String name = "";
    private String image = "";
    private String pics = "";                   //图片（多张）
    private String specs = "";                  //商品规格（json String）
    private String description = "";            //商品描述（图文）
    /**
     * price, marketPrice and stockNum are kept as text and passed on without any parsing, so a
     * value such as "abc" reaches the service unchanged.
     */
    private String price = "";
    private String marketPrice = "";
    private String stockNum = "";
    /**
     * An int flag that defaults to 0 when setHasSpec is never called.
     */
    private int hasSpec;                        //是否多规格


    public AddFreeGoodsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交0元购商品信息...");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setHasSpec(int hasSpec) {
        this.hasSpec = hasSpec;
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The order is shopId, then sessionId, although the fields are declared the other way
        // round; arguments are positional and must match addFreeGoods exactly, since several
        // adjacent parameters are Strings that would swap silently.
        return service.addFreeGoods(shopId, sessionId, categoryId, name, image,
                pics, specs, description, price, marketPrice, stockNum, hasSpec);
    }
}
