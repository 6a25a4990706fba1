/*
 * Wraps the parameterless HttpService.dynFunctionList call in a BaseEntity yielding a List of
 * BottomItem.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class DynFunctionListApi extends BaseEntity<List<BottomItem>> {

    /**
     * Uses the same flags as the other list lookups, set in reverse order: cancel and showProgress
     * are both false, and no dialog title is given.
     */
    public DynFunctionListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setCancel(false);
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.dynFunctionList();
    }
}
