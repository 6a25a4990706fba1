/*
 * Needs only a session id: getObservable passes it to HttpService.bestProductTypeList, and
 * BaseEntity types the result as a list of TemplateType, so no shop id is part of this request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**申请精品产品价格配置接口*/
public class BestProductTypeListApi extends BaseEntity<List<TemplateType>> {
    
    private String sessionId;
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BestProductTypeListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // The base constructor runs first with the listener and activity, then this request's
        // fixed title is set.
        setDialogTitle("申请精品产品价格配置...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.bestProductTypeList(sessionId);
    }
}
