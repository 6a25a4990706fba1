/*
 * Loads the shop types under a parent id for a given city as List<ShopType>. getObservable sends
 * parentId and cityId, in that order, to HttpService.getShopTypes.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ShopType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取店铺分类API
 */
public class GetShopTypesApi extends BaseEntity<List<ShopType>> {

    /**
     * Defaults to 0 if setParentId is never called, and that 0 is sent unchanged.
     */
    private long parentId;

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Declared after the parentId setter, but it is still read only in getObservable. It is also 0
     * by default.
     */
    private long cityId;

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public GetShopTypesApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopTypes(parentId, cityId);
    }
}
