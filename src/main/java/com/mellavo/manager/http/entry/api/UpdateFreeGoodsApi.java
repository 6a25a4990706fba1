/*
 * Builds a request whose result is a BaseResultEntity for one goods record. It uses no shop id.
 * The setters fill the ids, the session id, seven text fields and the hasSpec flag, and
 * getObservable passes all twelve to HttpService.updateFreeGoods in the order of its call. The
 * fields are read only when getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改0元购商品
 **/
public class UpdateFreeGoodsApi extends BaseEntity<BaseResultEntity> {

    /**
     * Has no default and stays null until setSessionId is called, unlike the text fields below,
     * which start as empty strings.
     */
    private String sessionId;
    private long id;
    private long categoryId;
    /**
     * Text fields left unset are sent as "" rather than null; a setter called with null replaces
     * that default.
     */
    private String name = "";
    private String image  = "";
    private String pics = "";
    private String specs = "";
    private String description = "";
    /**
     * Price, market price and stock are Strings sent as typed; nothing here parses them or checks
     * their range.
     */
    private String price = "";
    private String marketPrice = "";
    private String stockNum = "";
    /**
     * An int that defaults to 0 when setHasSpec is never called, and it is sent without any check.
     */
    private int hasSpec;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setId(long id) {
        this.id = id;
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

    public UpdateFreeGoodsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交0元购商品信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // id comes first here although sessionId is declared first; the argument order must follow
        // updateFreeGoods, and the adjacent String arguments would still compile if swapped.
        return httpService.updateFreeGoods(id, sessionId, categoryId, name, image,
                pics, specs, description, price, marketPrice, stockNum, hasSpec);
    }
}
