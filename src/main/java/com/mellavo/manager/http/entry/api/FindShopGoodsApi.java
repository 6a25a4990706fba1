/*
 * Fetches a page of ProductItem entries for one shop and category through HttpService. No session
 * id is sent: the shop id, category id, page number and row count are all that reach the service.
 * The dialog title names loading the shop's goods list.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindShopGoodsApi extends BaseEntity<List<ProductItem>> {

    private long shopId;

    private long category;

    private int pageNo;

    private int row;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public FindShopGoodsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载店铺商品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Category is a long, so an unset category goes out as 0, like any other unset number
        // here.
        return httpService.findShopGoods(shopId, category, pageNo, row);
    }
}
