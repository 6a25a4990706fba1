/*
 * Requests the list of FreePostSet entries from HttpService with no parameters at all. Unlike the
 * requests that set a dialog title, the constructor calls setShowProgress(false) and
 * setCancel(false), so this one runs with both of those options switched off.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreePostSet;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindPostSetListApi extends BaseEntity<List<FreePostSet>> {

    public FindPostSetListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.findPostSetList();
    }
}
