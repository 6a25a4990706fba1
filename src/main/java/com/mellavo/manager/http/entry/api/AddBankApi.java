/*
 * Gathers a user's bank card details and forwards them, with user and session ids, to
 * HttpService.addBank when getObservable runs, declaring BaseResultEntity as the result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 添加银行卡
 */

public class AddBankApi extends BaseEntity<BaseResultEntity> {
    /**
     * userId is a String here rather than a long, and it starts null together with sessionId.
     */
    private String userId;
    private String sessionId;
    /**
     * The four bank fields start as empty strings, so a field the caller never sets is sent as ""
     * rather than null.
     */
    private String bank = "";                     //银行名称
    private String bankAdrr = "";                 //银行开户地址
    private String acount = "";                   //银行账号
    private String userName = "";                 //用户姓名

    public AddBankApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在提交银行卡信息...");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAdrr(String bankAdrr) {
        this.bankAdrr = bankAdrr;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Arguments are positional and all Strings, so bank, bankAdrr, acount and userName must
        // stay in this order to match addBank; swapping two of them would not fail to compile.
        return service.addBank(userId, sessionId, bank, bankAdrr, acount, userName);
    }
}
