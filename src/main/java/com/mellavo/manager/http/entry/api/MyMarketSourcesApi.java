/*
 * Fetches a list of MarketSourcesItem from HttpService.myMarketSources for a shop id and session
 * id. The session field and its setter use the lowercase spelling sessionid.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MarketSourcesItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

// 入驻市场列表
public class MyMarketSourcesApi extends BaseEntity<List<MarketSourcesItem>> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionid;

    /**
     * Callers must use setSessionid with a lowercase "id". If it is never called, null is sent.
     */
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public MyMarketSourcesApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Clears the BaseEntity progress and cancel flags for this request.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads shopId and sessionid at this moment.
        return service.myMarketSources(shopId, sessionid);
    }
}
