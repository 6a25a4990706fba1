/*
 * Requests a list of DrawCash entries from HttpService.myDrawCash for one shop, keyed by the shop
 * id and session id set beforehand. There is no paging input.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DrawCash;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

// 获取我已经申请的摇一摇推广活动列表
public class MyDrawCashApi extends BaseEntity<List<DrawCash>> {

    /**
     * Stays 0 if setShopId is never called.
     */
    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public MyDrawCashApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Configures just a dialog title, with no change to the progress or cancel flags.
        setDialogTitle("店铺已经申请的摇一摇推广信息...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads both fields at call time.
        return service.myDrawCash(shopId, sessionId);
    }
}
