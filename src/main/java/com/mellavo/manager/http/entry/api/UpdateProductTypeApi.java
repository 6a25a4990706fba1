/*
 * Sends a rename of one product category. Callers set shopId, sessionId, the category id and the
 * new name, and getObservable hands these four values to HttpService.updateProductType.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdateProductTypeApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long id;
    /**
     * name defaults to the empty string, so an unset name is sent as "". sessionId has no default
     * and is null until set, and an unset id or shopId is 0.
     */
    private String name = "";

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UpdateProductTypeApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在更新产品分类...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {
        return retrofit.updateProductType(shopId, sessionId, id, name);
    }

}
