/*
 * Loads the list of CityItem entries for one province through HttpService.allCitys, given only a
 * province id. Instead of setting a dialog title like most sibling requests, its constructor turns
 * off the progress display and the cancel option.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CityItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class AllCitysApi extends BaseEntity<List<CityItem>> {
    /**
     * A primitive long, so if setProvinceId is never called the request asks for province 0.
     */
    private long provinceId;

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public AllCitysApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // Both flags are turned off here, so this request runs without the progress display and
        // cannot be cancelled through that option.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        return retrofit.allCitys(provinceId);
    }
}
