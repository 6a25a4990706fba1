/*
 * Asks the WF service for a registration SMS code, sending the user name together with an
 * image-captcha token and the user's answer. Setters return this for chaining, and getObservable
 * builds the registCaptcha call from the three fields. The constructor sets the progress text
 * shown by ProgressSubscriber.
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
 * 注册时发送短信验证码 (WF 服务 HttpWFService.registCaptcha)
 */
public class registCaptchaApi extends BaseEntity<BaseResultEntity> {

    private String userName;
    private String imageCaptchaToken;
    private String imageCaptchaCode;

    public registCaptchaApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发送注册验证码...");
    }

    /**
     * Stores the value and returns this; any field left unset is sent as null.
     */
    public registCaptchaApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public registCaptchaApi setImageCaptchaToken(String imageCaptchaToken) {
        this.imageCaptchaToken = imageCaptchaToken;
        return this;
    }

    public registCaptchaApi setImageCaptchaCode(String imageCaptchaCode) {
        this.imageCaptchaCode = imageCaptchaCode;
        return this;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The path lives on the WF service, not in HttpService, so the WF manager's service is used.
        return HttpWFManager.getInstance().getWFService().registCaptcha(userName, imageCaptchaToken, imageCaptchaCode);
    }
}
