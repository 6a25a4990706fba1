/*
 * Builds a request whose result is TeamGoods. A caller fills ids, the session id and eight text
 * fields through the setters, and getObservable passes all twelve values to
 * HttpService.updateBaseInfo in the order declared. Values are read only when getObservable runs,
 * so every setter must be called before it.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 更新返利团商品信息
 **/
public class UpdateBaseInfoApi  extends BaseEntity<TeamGoods> {

    private long id;
    private long shopId;
    private String sessionId;
    private long categoryId;
    /**
     * The eight text fields start as empty strings, so a field the caller never sets is sent as ""
     * rather than null; sessionId has no such default and stays null until set.
     */
    private String name = "";
    private String image = "";
    private String pics = "";
    private String description = "";
    /**
     * Prices and stock are kept as Strings and sent exactly as given; nothing here parses or
     * checks them as numbers.
     */
    private String marketPrice = "";
    private String personPrice = "";
    private String stockNum = "";
    private String specs = "";


    public UpdateBaseInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在更新返利团的返利设置信息...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores the argument as given; passing null replaces the empty-string default with null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPersonPrice(String personPrice) {
        this.personPrice = personPrice;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The eight trailing arguments are all Strings, so swapping two of them still compiles;
        // keep this order the same as updateBaseInfo's parameter list.
        return httpService.updateBaseInfo(id, shopId, sessionId, categoryId, name,
                image, pics, description, marketPrice, personPrice, stockNum, specs);
    }
}
