/*
 * Loads the District list for one city through HttpService.allDistricts. The constructor turns off
 * the progress display and the cancel option, so the request runs quietly in the background.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.District;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class AllDistrictsApi extends BaseEntity<List<District>> {
    /**
     * A primitive long, so a city id that is never set is sent as 0.
     */
    private long cityId;

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public AllDistrictsApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // cityId is read here, so setCityId must be called before the base class builds the
        // request.
        return retrofit.allDistricts(cityId);
    }
}
