/*
 * Fetches a ShopRank for a shop. getObservable passes shopId and sessionId to
 * HttpService.getShopRank in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetShopRankApi extends BaseEntity<ShopRank> {

    /**
     * Both fields keep their Java defaults (0 and null) until set, so set them before the request
     * is built.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetShopRankApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在获取店铺实名认证信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopRank(shopId, sessionId);
    }
}
