/*
 * Fetches a goods item's specification values, typed as a single String. Only goodsId is needed:
 * this request carries no session id, and getObservable passes the id alone to
 * HttpService.getGoodsSpecVal.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取产品规格值api
 */

public class GetGoodsSpecValApi extends BaseEntity<String>{
    /**
     * Sent as 0 if setGoodsId is not called first.
     */
    private long goodsId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public GetGoodsSpecValApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载货品规格值...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getGoodsSpecVal(goodsId);
    }
}
