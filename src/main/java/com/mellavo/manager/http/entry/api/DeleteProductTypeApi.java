/*
 * Wraps HttpService.deleteProductType in a BaseEntity yielding BaseResultEntity. typeId, shopId
 * and sessionId are set through the setters before getObservable reads them.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除商品分类 */
public class DeleteProductTypeApi extends BaseEntity<BaseResultEntity> {

    private long typeId;
    private long shopId;
    private String sessionId;

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteProductTypeApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在删除商品分类...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Arguments go as shopId, sessionId, typeId, which differs from the field order. Unset ids
        // are sent as 0 and an unset sessionId as null.
        return httpService.deleteProductType(shopId,sessionId,typeId);
    }
}
