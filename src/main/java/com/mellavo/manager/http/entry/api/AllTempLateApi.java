/*
 * Fetches a List of Template entries through HttpService.allTempLate, using only a session id; the
 * dialog title describes reading every template in the system.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Template;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class AllTempLateApi extends BaseEntity<List<Template>> {
    /**
     * Has no initializer, so it is null if setSessionId is never called before getObservable.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public AllTempLateApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("读取系统所有模板...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // Unlike the template-adding request, this takes no shop id, only the session.
        return retrofit.allTempLate(sessionId);
    }
}
