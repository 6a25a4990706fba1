/*
 * Loads the full Province list through HttpService.allProvince, with no input fields at all. As
 * with the city and district lists, the constructor turns off the progress display and cancel.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Province;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class AllProvinceApi extends BaseEntity<List<Province>> {
    public AllProvinceApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    /**
     * Nothing is passed, so each call asks for the same complete list.
     */
    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.allProvince();
    }
}
