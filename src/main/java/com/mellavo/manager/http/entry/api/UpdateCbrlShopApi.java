/*
 * Builds a request whose result is a BaseResultEntity. After the record id, shop id, session id
 * and category id are set, getObservable sends those four values in that order to
 * HttpService.updateCbrlShop.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改申请或重新申请
 **/
public class UpdateCbrlShopApi extends BaseEntity<BaseResultEntity> {

    /**
     * The id of the record being changed; it and the other long fields are 0 until set.
     */
    private long id;
    private long shopId;
    private String sessionId;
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

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UpdateCbrlShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("修改申请或者重新申请...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Reads the fields at call time, so every setter call must come before this.
        return httpService.updateCbrlShop(id, shopId, sessionId, categoryId);
    }
}
