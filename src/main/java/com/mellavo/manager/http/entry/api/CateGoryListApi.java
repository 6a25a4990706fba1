/*
 * Takes no inputs: getObservable calls HttpService.cateGoryList with no arguments, and BaseEntity
 * types the result as a list of Category.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CateGoryListApi extends BaseEntity<List<Category>> {

    public CateGoryListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // No title is set; instead setShowProgress(false) and setCancel(false) are called after
        // the base constructor.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cateGoryList();
    }
}
