/*
 * Resets a password with the SMS code received earlier. User name, captcha and new password are
 * stored by chainable setters, and getObservable builds the WF service's findPassWord call from
 * them. The constructor sets the progress text.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 用短信验证码重设密码 (WF 服务 HttpWFService.findPassWord)
 */
public class findPassWordWFApi extends BaseEntity<BaseResultEntity> {

    private String userName;
    private String captcha;
    private String passWord;

    public findPassWordWFApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改密码...");
    }

    /**
     * Each setter stores its value and returns this, so all three can be set in one expression.
     */
    public findPassWordWFApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public findPassWordWFApi setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public findPassWordWFApi setPassWord(String passWord) {
        this.passWord = passWord;
        return this;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The path lives on the WF service, not in HttpService, so the WF manager's service is used.
        return HttpWFManager.getInstance().getWFService().findPassWord(userName, captcha, passWord);
    }
}
