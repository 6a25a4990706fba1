/*
 * Builds a version-check request: a caller sets a version string and a model number, and
 * getObservable passes both to HttpService.checVersion. The base class is typed with VersionInfo.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.VersionInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class ChecVersionApi extends BaseEntity<VersionInfo>{

    private String version;
    private int model;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * After the listener and activity go to the base class, the progress and cancel flags are both
     * turned off, while several other requests here set a dialog title instead.
     */
    public ChecVersionApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.checVersion(version, model);
    }
}
