/*
 * Wraps the parameterless HttpService.findCategoryList call in a BaseEntity yielding a List of
 * Category.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/** 分类列表 */
public class FindCategoryListApi extends BaseEntity<List<Category>> {

    /**
     * Sets showProgress and cancel to false instead of giving a dialog title, so the caller has
     * nothing to configure beyond construction.
     */
    public FindCategoryListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.findCategoryList();
    }
}
