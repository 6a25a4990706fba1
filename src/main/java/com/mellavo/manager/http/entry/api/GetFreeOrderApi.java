/*
 * Loads the details of one zero-yuan purchase order, typed as FreeOrder. Callers set orderId,
 * shopId and sessionId before the request runs. getObservable forwards them to
 * HttpService.getFreeOrder as shop, session, order, so the order id goes last despite being
 * declared first.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取0元单详情
 */

public class GetFreeOrderApi extends BaseEntity<FreeOrder>{
    /**
     * Defaults to 0 if setOrderId is not called, and that 0 is sent as is.
     */
    private long orderId;
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public GetFreeOrderApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载0元购订单详情...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getFreeOrder(shopId, sessionId, orderId);
    }
}
