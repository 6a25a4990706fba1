/*
 * Passes a session id and an id to HttpService.showMsg when getObservable runs. The constructor
 * sets no dialog title and calls setShowProgress(false) and setCancel(false).
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 查询消息
 */

public class ShowMsgApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public ShowMsgApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Session id comes first here, the reverse of the id-then-session order used by the other
        // entries, so the order must follow the showMsg signature.
        return httpService.showMsg(sessionId,id);
    }
}
