/*
 * Fetches one TeamOrderBack by the order id it belongs to, with the session id, through
 * HttpService. The result type and dialog title match FindTeamRejectByIdApi, and only the key and
 * the service method differ.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class FindTeamRejectByOrderIdApi extends BaseEntity<TeamOrderBack> {

    private long orderId;

    private String sessionId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FindTeamRejectByOrderIdApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载退货单信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Set orderId and sessionId before this runs, or 0 and null are sent.
        return httpService.findTeamRejectByOrderId(orderId, sessionId);
    }
}
