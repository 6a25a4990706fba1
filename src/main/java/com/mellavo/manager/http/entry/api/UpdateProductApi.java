/*
 * Holds the edited fields of one product and sends them as a single update request. Callers build
 * it with a listener and an activity and fill in fields through the setters. getObservable then
 * passes every field, in a fixed order, to HttpService.updateProduct. No setter checks its input,
 * so values reach the request exactly as set.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.Observable;

public class UpdateProductApi extends BaseEntity<BaseResultEntity> {

    //商品id
    private long id;
    private long shopId;
    private String sessionId;

    //分类
    private long footTypeId;
    /**
     * The String fields default to the empty string, so any one left unset is passed as "" rather
     * than null. sessionId has no default and stays null until setSessionId is called.
     */
    private String footTypeName = "";

    private String name = "";
    private String introduce = "";
    private String value = "";
    private String price = "";
    private String count = "";
    /**
     * recommend, postFree and enable are plain ints, so any one left unset is sent as 0.
     */
    private int recommend;
    private int postFree;
    private int enable;
    private String image = "";
    private String images = "";
    private String specIds = "";

    private String makt_price = "";//市场价
    private String product_count = "";//库存
    private String product_id = "";//服务器有多规格的商品则是商品的ID
    /**
     * This field has no default, so unless setSpecification_value is called the map argument to
     * updateProduct is null. The caller's map reference is stored as given, so later changes to
     * that map show up in a request built afterwards.
     */
    private Map<String, String> specification_value;//规格信息

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFootTypeId(long footTypeId) {
        this.footTypeId = footTypeId;
    }

    public void setFootTypeName(String footTypeName) {
        this.footTypeName = footTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setPostFree(int postFree) {
        this.postFree = postFree;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public void setMakt_price(String makt_price) {
        this.makt_price = makt_price;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSpecification_value(Map<String, String> specification_value) {
        this.specification_value = specification_value;
    }

    public UpdateProductApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // The title is fixed in the constructor, so every instance carries the same dialog title.
        setDialogTitle("正在更新商品信息...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {
        // Twenty values are passed by position, and many share the types long and String. The
        // order must match the parameters of HttpService.updateProduct, because the compiler would
        // not catch a swap between two of the same type.
        return retrofit.updateProduct(id, shopId, sessionId, footTypeId, footTypeName, name, introduce, value, price, count, recommend, postFree, enable, image, images, specIds,makt_price,product_count,product_id,specification_value);
    }
}
