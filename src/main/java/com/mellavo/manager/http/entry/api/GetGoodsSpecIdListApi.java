/*
 * Loads the specification ids of one product as a list of GoodsSpecId. productId and sessionId
 * must be set before the request runs. getObservable then passes them in that order to
 * HttpService.getGoodsSpecIdList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取产品规格ID api
 */

public class GetGoodsSpecIdListApi extends BaseEntity<List<GoodsSpecId>>{
    /**
     * If unset this is 0, and it is forwarded without a check.
     */
    private long productId;
    private String sessionId;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetGoodsSpecIdListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载产品规格ID列表...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getGoodsSpecIdList(productId, sessionId);
    }
}
