/*
 * Asks the server to send a verification code to a mobile number, together with an image captcha
 * token and code, and expects a BaseResultEntity result. The caller sets all three values.
 * getObservable then passes them to HttpService.getCaptcha in the order mobile, token, code.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取验证码
 */

public class GetCaptchaApi extends BaseEntity<BaseResultEntity>{
    /**
     * These fields have no access modifier, so classes in this package can assign them directly as
     * well as through the setters.
     */
    String mobile;
    String imageCaptchaToken;
    String imageCaptchaCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setImageCaptchaToken(String imageCaptchaToken) {
        this.imageCaptchaToken = imageCaptchaToken;
    }

    public void setImageCaptchaCode(String imageCaptchaCode) {
        this.imageCaptchaCode = imageCaptchaCode;
    }

    public GetCaptchaApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // The loading message names the sending of a registration code.
        setDialogTitle("正在发送注册验证码...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getCaptcha(mobile, imageCaptchaToken, imageCaptchaCode);
    }
}
