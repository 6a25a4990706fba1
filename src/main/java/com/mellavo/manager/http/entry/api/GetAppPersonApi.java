/*
 * Loads a shop's app details as a list of AppInfo for one app category. The caller sets sessionId
 * and appCategory, and getObservable passes them to HttpService.getAppPerson with the category
 * first.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AppInfo;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取店铺APP详情接口
 */

public class GetAppPersonApi extends BaseEntity<List<AppInfo>>{
    private String sessionId;
    /**
     * Defaults to 0 if setAppCategory is never called, and 0 is then sent to the service.
     */
    private int appCategory;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppCategory(int appCategory) {
        this.appCategory = appCategory;
    }

    public GetAppPersonApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在获取店铺app信息...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Arguments are positional, and the category goes ahead of sessionId even though the
        // fields are declared the other way round. Any reorder must follow
        // HttpService.getAppPerson's parameter list.
        return service.getAppPerson(appCategory, sessionId);
    }
}
