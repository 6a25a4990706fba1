/*
 * Loads the root shop types as List<ShopType>. It takes no parameters, and getObservable calls
 * HttpService.getShopRootTypes directly.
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
 * 获取根分类API
 */
public class GetShopRootTypesApi extends BaseEntity<List<ShopType>> {

    public GetShopRootTypesApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Both the progress display and cancelling are turned off.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopRootTypes();
    }
}
