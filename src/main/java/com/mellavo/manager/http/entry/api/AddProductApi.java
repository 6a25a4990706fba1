/*
 * Gathers the full description of a new product for one shop, including a spec map, and forwards
 * all eighteen values to HttpService.addProduct when getObservable runs. BaseResultEntity is the
 * declared result type. Callers fill the fields through setters first, because nothing is read
 * until getObservable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.Observable;

/**
 * 添加商品
 */

public class AddProductApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    /**
     * footTypeId and footTypeName are set independently, so nothing here keeps the id and the name
     * consistent with each other.
     */
    private long footTypeId;
    private String footTypeName = "";
    private String name = "";
    private String introduce = "";
    private String value = "";
    /**
     * Prices and counts are Strings and are sent exactly as given; this class neither parses them
     * nor checks that they are numbers.
     */
    private String price = "";
    private String count = "";
    /**
     * These three int flags default to 0 when their setters are not called.
     */
    private int recommend;
    private int postFree;
    private int enable;
    private String image = "";
    private String images = "";
    private String specIds = "";
    /**
     * makt_price and product_count are separate from price and count, and each pair is set and
     * sent independently of the other.
     */
    private String makt_price = "";
    private String product_count = "";
    /**
     * Stays null unless setSpecification_value is called, and the same map reference is passed on
     * without being copied.
     */
    private Map<String, String> specification_value;

    public AddProductApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交商品信息...");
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

    public void setSpecification_value(Map<String, String> specification_value) {
        this.specification_value = specification_value;
    }

    @Override
    public Observable getObservable(HttpService service) {

        // Eighteen positional arguments: many neighbours share the type String, so reordering them
        // compiles yet sends values under the wrong parameters; keep this order aligned with
        // addProduct.
        return service.addProduct(shopId, sessionId, footTypeId, footTypeName, name, introduce, value, price,
                count, recommend, postFree, enable, image, images, specIds, makt_price, product_count, specification_value);
    }
}
