/*
 * Retrieves a single AgentShop record from HttpService.myAgentShop for the shop id and session id
 * set beforehand, and delivers it to the constructor's listener.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AgentShop;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 获取海外代购申请记录
public class MyAgentShopApi extends BaseEntity<AgentShop> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Stays null until setSessionId is called.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public MyAgentShopApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Configures only a dialog title, and the other BaseEntity flags are untouched.
        setDialogTitle("申请海外代购店铺记录...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads both fields at call time, so the setters must come first.
        return service.myAgentShop(shopId, sessionId);
    }
}
