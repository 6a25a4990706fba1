/*
 * Loads the caller's bank card list (List of BankItem) through HttpService.bankList, keyed by a
 * user id and a session id that must be set before getObservable runs.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class BankListApi extends BaseEntity<List<BankItem>> {

    /**
     * A String, unlike the long shop ids elsewhere; it and sessionId both stay null until their
     * setters are called.
     */
    private String userId;
    private String sessionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public BankListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载我的银行卡列表...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {

        // The user id is passed first and the session second, in the order the fields are
        // declared.
        return retrofit.bankList(userId, sessionId);
    }
}
