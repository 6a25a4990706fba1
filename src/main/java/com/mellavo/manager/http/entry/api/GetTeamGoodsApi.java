/*
 * Fetches a TeamGoods record from three fields, shopId, sessionId and goodsId, passed to
 * HttpService.getTeamGoods in that order. All three are read only when getObservable is called, so
 * the setters may run in any order beforehand.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetTeamGoodsApi extends BaseEntity<TeamGoods> {

    private long shopId;
    private String sessionId;
    /**
     * Identifies the single goods record, and stays 0 when unset.
     */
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

    public GetTeamGoodsApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载单个产品信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTeamGoods(shopId, sessionId, goodsId);
    }
}
