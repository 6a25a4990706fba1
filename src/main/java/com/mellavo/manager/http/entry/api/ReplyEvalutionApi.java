/*
 * Builds a request that posts a reply to one review, picked by id, using the caller's session id.
 * getObservable forwards the three stored values to HttpService.replyEvalution. The constructor
 * fixes the progress text.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 回复免费领评价 (shopFreeService/replyEvalution)
 */
public class ReplyEvalutionApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private String reply;

    public ReplyEvalutionApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在回复评价...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Reads the fields at call time: the reply must be set beforehand, or null is sent.
        return httpService.replyEvalution(id, sessionId, reply);
    }
}
