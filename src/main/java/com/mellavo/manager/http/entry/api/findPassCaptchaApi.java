/*
 * Asks for an SMS code for password recovery, using a user name plus an image-captcha token and
 * the code the user typed. The setters return this, so a caller can write new
 * findPassCaptchaApi(listener,
 * activity).setUserName(u).setImageCaptchaToken(t).setImageCaptchaCode(c). getObservable then
 * builds the WF service's findPassCaptcha call from these three fields.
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
 * 找回密码时发送短信验证码 (WF 服务 HttpWFService.findPassCaptcha)
 */
public class findPassCaptchaApi extends BaseEntity<BaseResultEntity> {

    private String userName;
    private String imageCaptchaToken;
    private String imageCaptchaCode;

    public findPassCaptchaApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发送验证码...");
    }

    /**
     * Returning this lets the three setters chain; each one only stores its value.
     */
    public findPassCaptchaApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public findPassCaptchaApi setImageCaptchaToken(String imageCaptchaToken) {
        this.imageCaptchaToken = imageCaptchaToken;
        return this;
    }

    public findPassCaptchaApi setImageCaptchaCode(String imageCaptchaCode) {
        this.imageCaptchaCode = imageCaptchaCode;
        return this;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The path lives on the WF service, not in HttpService, so the WF manager's service is used.
        return HttpWFManager.getInstance().getWFService().findPassCaptcha(userName, imageCaptchaToken, imageCaptchaCode);
    }
}
