/*
 * Describes a password-change request. The caller sets user id, session id, old password and new
 * password, and getObservable hands them to HttpService.editPassWord in that order. The
 * constructor passes listener and activity to BaseEntity and sets the dialog text that
 * ProgressSubscriber later reads through getDialogTitle.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 用户修改密码 (shopService/editPassWord)
 */
public class EditPassWordApi extends BaseEntity<BaseResultEntity> {

    private String userId;
    private String sessionId;
    private String password;
    private String newPassword;

    public EditPassWordApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改密码...");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Fields are read only when this runs, so every setter must be called first; any that were
        // not set go through as null.
        return httpService.editPassWord(userId, sessionId, password, newPassword);
    }
}
