/*
 * Queries the status of a shop's apps in one category, typed as a list of AppStatus. Three setters
 * fill shopId, sessionId and appCategory. getObservable reads the fields when it is called and
 * forwards them to HttpService.getAppPersonStatus, so all setters must run before it.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AppStatus;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取店铺APP状态接口
 */

public class GetAppPersonStatusApi extends BaseEntity<List<AppStatus>>{
    private String sessionId;
    private int appCategory;
    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppCategory(int appCategory) {
        this.appCategory = appCategory;
    }

    public GetAppPersonStatusApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在获取店铺app状态...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The fields are declared session, category, shop, but the arguments go shop, session,
        // category. That positional order is what this call depends on.
        return service.getAppPersonStatus(shopId, sessionId, appCategory);
    }
}
