/*
 * Builds a request that publishes a post for a shop. shopId, session id, title, image and content
 * are stored by setters and passed unchanged to HttpService.insertWeiTalk. The constructor sets
 * the progress text that ProgressSubscriber copies when it is created.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发布微说 (weiTalk/insertWeiTalk)
 */
public class InsertWeiTalkApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private String title;
    private String image;
    private String content;

    public InsertWeiTalkApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发布说说...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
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
        // Argument order must match insertWeiTalk. Swapping title and content would compile but
        // send them in the wrong places. An unset shopId goes as 0.
        return httpService.insertWeiTalk(shopId, sessionId, title, image, content);
    }
}
