/*
 * Fetches the OperatorInfo that holds an account's payment-qualification details through
 * HttpService.applyOpenPayInfo, sending no parameters; the constructor only sets the loading
 * title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.OperatorInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class ApplyOpenPayInfoApi extends BaseEntity<OperatorInfo> {

    public ApplyOpenPayInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在获取网付资质信息...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // No fields are read, so the result depends on nothing this object stores.
        return retrofit.applyOpenPayInfo();
    }
}
