/*
 * Fetches a PayRecord from HttpService.joinWeidianggPay for the shop id and session id set through
 * the setters. These are the same inputs that JoinWeidianggApi uses.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请加入微店购价格
public class JoinWeidianggPayApi extends BaseEntity<PayRecord> {

    /**
     * Stays 0 if setShopId is not called.
     */
    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public JoinWeidianggPayApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets only a dialog title, and the progress and cancel flags keep their BaseEntity
        // defaults.
        setDialogTitle("正在加载发布佣金推广的价格...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads shopId and sessionId at this point, so later setter calls do not change an
        // Observable already built.
        return service.joinWeidianggPay(shopId, sessionId);
    }
}
