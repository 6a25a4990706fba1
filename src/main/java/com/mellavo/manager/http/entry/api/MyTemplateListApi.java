/*
 * Requests the list of templates a shop currently has, with the result typed as
 * List<TemplateRecord>. The two setters fill shopId and sessionId, which getObservable hands to
 * HttpService.myTemplateList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TemplateRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 店铺现有模板列表
 */

public class MyTemplateListApi extends BaseEntity<List<TemplateRecord>> {

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public MyTemplateListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        // Only a title string is supplied here; setShowProgress and setCancel are not called, so
        // those stay as the base class leaves them.
        setDialogTitle("店铺现有模板列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.myTemplateList(shopId, sessionId);
    }
}
