/*
 * Fetches one TeamOrder by its id within a shop. getObservable sends shopId, sessionId and id, in
 * that order, to HttpService.getTeamOrder.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetTeamOrderApi extends BaseEntity<TeamOrder> {

    private long shopId;
    private String sessionId;
    /**
     * The order id, passed as the last argument to getTeamOrder. Without a setId call it stays 0.
     */
    private long id;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GetTeamOrderApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // A dialog title is set here, so progress is not turned off.
        setDialogTitle("正在加载拼团订单详情...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTeamOrder(shopId, sessionId, id);
    }
}
