/*
 * Loads a GoShop result for a shop from shopId and sessionId. getObservable hands them to
 * HttpService.getTeamShop in that order when it runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetTeamShopApi extends BaseEntity<GoShop> {

    /**
     * Both fields hold Java defaults (0 and null) until their setters are called.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetTeamShopApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载拼团信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTeamShop(shopId, sessionId);
    }
}
