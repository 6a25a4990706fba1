/*
 * Submits a merchant opinion. userId and content are set, and getObservable passes them to
 * HttpService.userOpinionInfo; no sessionId is sent with this request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UserOpinionInfoApi extends BaseEntity<BaseResultEntity> {

    private String userId;
    /**
     * content defaults to the empty string, so unset content is sent as "". userId has no default
     * and is null until set.
     */
    private String content = "";

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserOpinionInfoApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("提交商户意见...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.userOpinionInfo(userId, content);
    }

}
