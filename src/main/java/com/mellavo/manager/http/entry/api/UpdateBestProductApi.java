/*
 * Builds a request whose result is a BaseResultEntity. The setters store a record id, the shop id,
 * the session id and product, type and category ids, and getObservable sends these six values in
 * that order to HttpService.updateBestProduct.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 *
 *修改精品商品的续费与重新申请
 *
 **/
public class UpdateBestProductApi extends BaseEntity<BaseResultEntity> {

    /**
     * The id of the record being changed, separate from shopId and productId; all the long fields
     * default to 0 when not set.
     */
    private long id;
    private long shopId;
    private String sessionId;
    private long productId;
    private long typeId;
    private long categoryId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UpdateBestProductApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("重新申请精品商品或续费...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // productId, typeId and categoryId are adjacent long arguments, so putting them in the
        // wrong order still compiles; keep the order of updateBestProduct.
        return httpService.updateBestProduct(id, shopId, sessionId, productId, typeId, categoryId);
    }
}
