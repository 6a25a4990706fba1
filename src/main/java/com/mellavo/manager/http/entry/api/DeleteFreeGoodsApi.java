/*
 * Builds a delete request for one goods item under a shop. The setters fill shopId, sessionId and
 * goodsId, and getObservable forwards them in that order to HttpService.deleteFreeGoods, with the
 * base class typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class DeleteFreeGoodsApi extends BaseEntity<BaseResultEntity>{

    private long shopId;
    private String sessionId;
    private long goodsId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public DeleteFreeGoodsApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在删除0元购商品...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // All three fields are read at call time. If setGoodsId is skipped, goodsId 0 is sent.
        return httpService.deleteFreeGoods(shopId, sessionId, goodsId);
    }
}
