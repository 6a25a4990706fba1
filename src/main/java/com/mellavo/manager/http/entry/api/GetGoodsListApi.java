/*
 * Loads the goods list belonging to one product as a list of GoodsBean. The caller sets productId
 * and sessionId, and getObservable then forwards them in that order to HttpService.getGoodsList.
 * The constructor supplies a loading message about the goods list.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GoodsBean;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取货品列表api
 */

public class GetGoodsListApi extends BaseEntity<List<GoodsBean>>{
    /**
     * Stays 0 unless setProductId runs first, and 0 is then sent.
     */
    private long productId;
    private String sessionId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetGoodsListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载货品列表...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getGoodsList(productId, sessionId);
    }
}
