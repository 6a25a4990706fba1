/*
 * Wraps HttpService.deleteTeamGoods in a BaseEntity yielding BaseResultEntity. The setters fill id
 * and sessionId, and getObservable passes them in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 删除团商品 */
public class DeleteTeamGoodsApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Listener and activity go straight to BaseEntity; the only extra setup is the dialog title.
     */
    public DeleteTeamGoodsApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在删除团商品...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // An id that was never set is sent as 0.
        return httpService.deleteTeamGoods(id,sessionId);
    }
}
