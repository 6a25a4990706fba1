/*
 * Requests the goods list for one product as List<GoodsBean>, handing the stored product id to
 * HttpService.getPurGoodsList when getObservable is invoked.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetPurGoodsListApi extends BaseEntity<List<GoodsBean>> {

    /**
     * Defaults to 0, so set it with setProductId before the request is built; the value is
     * captured only in getObservable.
     */
    private long productId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public GetPurGoodsListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载货品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getPurGoodsList(productId);
    }
}
