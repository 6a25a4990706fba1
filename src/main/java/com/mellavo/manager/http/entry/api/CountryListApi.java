/*
 * Builds a request for a list of Country entries that needs only a session id. getObservable
 * forwards that id to HttpService.countryList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Country;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CountryListApi extends BaseEntity<List<Country>>{

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CountryListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("代购地列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // If setSessionId was never called, sessionId is sent as null.
        return httpService.countryList(sessionId);
    }
}
