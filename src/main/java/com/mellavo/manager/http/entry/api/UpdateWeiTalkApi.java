/*
 * Builds a request that edits an existing post, found by its own id rather than by shop id as when
 * publishing. Title, image and content come from setters. getObservable hands them with the
 * session id to HttpService.updateWeiTalk.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改微说 (weiTalk/updateWeiTalk)
 */
public class UpdateWeiTalkApi extends BaseEntity<BaseResultEntity> {

    private long id;
    private String sessionId;
    private String title;
    private String image;
    private String content;

    public UpdateWeiTalkApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改说说...");
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Every field is sent, so a field the caller leaves unset goes as null rather than keeping
        // the server's old value on the client side.
        return httpService.updateWeiTalk(id, sessionId, title, image, content);
    }
}
