/*
 * Wraps the parameterless HttpService.drawCashTypeList call in a BaseEntity yielding a List of
 * DrawCashType.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DrawCashType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/** 提现方式列表 */
public class DrawCashTypeListApi extends BaseEntity<List<DrawCashType>> {

    /**
     * Turns off showProgress and cancel in BaseEntity rather than setting a dialog title, the same
     * setup the other list lookups here use.
     */
    public DrawCashTypeListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.drawCashTypeList();
    }
}
