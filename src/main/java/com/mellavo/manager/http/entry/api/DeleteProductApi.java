/*
 * Wraps HttpService.deleteProduct in a BaseEntity typed to BaseResultEntity. The constructor hands
 * the listener and activity to the base class and sets a dialog title, and the setters fill id and
 * sessionId.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除商品 */
public class DeleteProductApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DeleteProductApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在删除产品...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Fields are read when this runs, so the setters must be called first; an unset id is sent
        // as 0.
        return httpService.deleteProduct(id,sessionId);
    }
}
