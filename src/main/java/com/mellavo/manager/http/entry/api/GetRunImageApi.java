/*
 * Requests a LoadImage result from two int codes, phoneType and type. getObservable forwards them
 * to HttpService.getRunImage in that order when it is called.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.LoadImage;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 闪屏获取接口
 */
public class GetRunImageApi extends BaseEntity<LoadImage> {

    /**
     * Both codes default to 0 when their setters are not called, and that 0 is sent as is.
     */
    private int phoneType;
    private int type;

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GetRunImageApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Runs with no progress display and with cancelling switched off.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getRunImage(phoneType, type);
    }
}
