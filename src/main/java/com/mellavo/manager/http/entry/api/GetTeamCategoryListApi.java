/*
 * Loads a List<Category> with no inputs: getObservable calls HttpService.getTeamCategoryList. The
 * constructor switches off the progress display and cancelling, so no setter calls are needed
 * before use.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 拼团商品分类
 */
public class GetTeamCategoryListApi extends BaseEntity<List<Category>> {

    public GetTeamCategoryListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTeamCategoryList();
    }
}
