/*
 * Sends a batch of product ordering values as one string, along with the session, to
 * HttpService.setProductOrderBy; no shop id is held.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 批量修改商品排序
 */
public class SetProductOrderByApi extends BaseEntity<BaseResultEntity> {

    private String sessionId;
    /**
     * The caller encodes the whole batch into this text, which defaults to "" and is sent
     * unchanged.
     */
    private String orderStr = "";

    public SetProductOrderByApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在批量修改商品排序...");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        // The order string goes before the session id in this call.
        return HttpService.setProductOrderBy(orderStr, sessionId);
    }
}
