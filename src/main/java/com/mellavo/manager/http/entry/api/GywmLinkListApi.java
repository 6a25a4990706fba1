/*
 * Wraps a single HttpService call, gywmLinkList, which yields a list of AboutItem. Its only input
 * is an app type, which must be set before getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AboutItem;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @Describe 商家关于我们厂接口
 */
public class GywmLinkListApi extends BaseEntity<List<AboutItem>> {

    /**
     * Stays 0 if setAppType is never called, and that 0 is what the service receives.
     */
    private int appType;

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public GywmLinkListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // Clears the BaseEntity progress and cancel flags, so this request runs without them.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.gywmLinkList(appType);
    }
}
