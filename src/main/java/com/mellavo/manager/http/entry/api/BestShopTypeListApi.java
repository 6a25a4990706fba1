/*
 * Works like BestProductTypeListApi but calls HttpService.bestShopTypeList: only the session id
 * from setSessionId is passed, and the result is typed as a list of TemplateType.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**申请好店价格配置接口*/
public class BestShopTypeListApi extends BaseEntity<List<TemplateType>> {
    
    private String sessionId;
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BestShopTypeListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("申请好店价格配置...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // sessionId is null here if setSessionId was not called first.
        return httpService.bestShopTypeList(sessionId);
    }
}
