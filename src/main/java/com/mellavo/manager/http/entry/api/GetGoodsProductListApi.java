/*
 * Loads the group-buy rebate settings, team and sales rewards, as a list of TeamRebate. The caller
 * sets goodsId and sessionId. getObservable passes them to HttpService.getGoodsProductList, keyed
 * by the goods id rather than a product id.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取产品拼团返利团队奖、销售奖api
 */

public class GetGoodsProductListApi extends BaseEntity<List<TeamRebate>>{
    /**
     * This is the only identifier sent; it is 0 if setGoodsId is skipped.
     */
    private long goodsId;
    private String sessionId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetGoodsProductListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载返利设置信息...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getGoodsProductList(goodsId, sessionId);
    }
}
