/*
 * Fetches a PayRecord from HttpService.joinFreeShopPay for the shop id and session id given
 * through the setters. It takes the same two inputs as JoinFreeShopApi.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请加入免费购价格
public class JoinFreeShopPayApi extends BaseEntity<PayRecord> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public JoinFreeShopPayApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets only a dialog title, so the progress and cancel flags keep whatever defaults
        // BaseEntity assigns.
        setDialogTitle("正在加载加入0元购店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads shopId and sessionId here, so both must be set before this call.
        return service.joinFreeShopPay(shopId, sessionId);
    }
}
