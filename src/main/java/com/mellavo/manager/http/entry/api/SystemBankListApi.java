/*
 * Takes no parameters: getObservable simply calls HttpService.systemBankList, and the class is
 * parameterised as BaseEntity<List<SystemBank>>. The constructor sets no dialog title and calls
 * setShowProgress(false) and setCancel(false).
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取开户行列表
 */

public class SystemBankListApi  extends BaseEntity<List<SystemBank>> {

    /**
     * Only the listener and activity are needed, since nothing has to be set before the call.
     */
    public SystemBankListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.systemBankList();
    }
}
