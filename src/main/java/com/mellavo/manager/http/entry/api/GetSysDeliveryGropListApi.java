/*
 * Loads a List<DeliveryCorp> from HttpService.getSysDeliveryGropList, whose only argument is the
 * stored session id.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetSysDeliveryGropListApi extends BaseEntity<List<DeliveryCorp>> {

    /**
     * Null until setSessionId runs, and getObservable reads it at call time.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetSysDeliveryGropListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Turns off the progress display and cancelling.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getSysDeliveryGropList(sessionId);
    }
}
