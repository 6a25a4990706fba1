/*
 * Loads a List<TemplateType> for one template. The setters store templateId and sessionId, and
 * getObservable passes them in that order to HttpService.getTemplateTypes.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取模板的购买配置数据
 */
public class GetTemplateTypesApi extends BaseEntity<List<TemplateType>> {

    /**
     * Defaults to 0 if setTemplateId is not called, and the value is sent without any check.
     */
    private long templateId;
    private String sessionId;

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetTemplateTypesApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("模板的购买配置数据...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTemplateTypes(templateId, sessionId);
    }
}
