/*
 * Fetches a UserInfo by user id and session id, both Strings, which getObservable passes to
 * HttpService.getUser in that order.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获取用户信息APi
 */
public class GetUserApi extends BaseEntity<UserInfo> {

    /**
     * Unlike the numeric ids in the other entries, this user id is a String, so it is null rather
     * than 0 when unset.
     */
    private String userId;
    private String sessionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetUserApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在获取用户信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getUser(userId, sessionId);
    }
}
