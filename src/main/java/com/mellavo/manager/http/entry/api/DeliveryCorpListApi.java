/*
 * Wraps the parameterless HttpService.deliveryCorpList call in a BaseEntity whose result type is a
 * List of DeliveryCorp.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class DeliveryCorpListApi extends BaseEntity<List<DeliveryCorp>> {

    /**
     * Sets no dialog title; instead it calls setShowProgress(false) and setCancel(false) on the
     * base class, and no setters are needed afterwards.
     */
    public DeliveryCorpListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.deliveryCorpList();
    }
}
