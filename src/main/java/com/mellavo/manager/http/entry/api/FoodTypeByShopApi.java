/*
 * Loads the list of ProductType categories for one shop through HttpService, sending only the shop
 * id and no session id. The dialog title names loading the shop's goods categories.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FoodTypeByShopApi extends BaseEntity<List<ProductType>> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public FoodTypeByShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载店铺商品分类...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // If setShopId was never called, the id sent is 0.
        return httpService.foodTypeByShop(shopId);
    }
}
