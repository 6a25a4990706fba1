/*
 * Collects a userId, a session id, an account id and an amount, and getObservable passes them in
 * that order to HttpService.cashMoney, with a BaseResultEntity result. No shop id is part of this
 * request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**提现接口*/
public class CashMoneyApi extends BaseEntity<BaseResultEntity> {
    
    private String userId;
    private String sessionId;
    /**
     * A long account id, 0 if setAcountId is not called first.
     */
    private long acountId;
    /**
     * The amount is held as a string, empty by default, and passed without parsing, so "12.50"
     * reaches cashMoney unchanged.
     */
    private String money = "";
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setAcountId(long acountId) {
        this.acountId = acountId;
    }
    public void setMoney(String money) {
        this.money = money;
    }

    public CashMoneyApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("提现...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cashMoney(userId,sessionId,acountId,money);
    }
}
