/*
 * Reads a single Specification by its id together with a session id. getObservable passes the id
 * first and sessionId second to HttpService.getSpecification.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获取商品规格
 */
public class GetSpecificationApi extends BaseEntity<Specification> {

    /**
     * Yields one Specification by this id, unlike GetProductSpecListApi, which yields a list keyed
     * by product id. It stays 0 until setId is called.
     */
    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetSpecificationApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("读取单条店铺规格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getSpecification(id, sessionId);
    }
}
