/*
 * Sends a user name together with an image captcha token and code to the password-recovery call of
 * HttpService, and expects a BaseResultEntity back. The caller fills the three fields through the
 * setters before the base entity asks getObservable for the Observable to run.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class FindPassWordApi extends BaseEntity<BaseResultEntity> {

    String userName;

    String imageCaptchaToken;

    String imageCaptchaCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImageCaptchaToken(String imageCaptchaToken) {
        this.imageCaptchaToken = imageCaptchaToken;
    }

    public void setImageCaptchaCode(String imageCaptchaCode) {
        this.imageCaptchaCode = imageCaptchaCode;
    }

    /**
     * Sets the dialog title to a sending-password-SMS message.
     */
    public FindPassWordApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在发送密码短信...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The fields are read only at this moment, so setters called after the Observable is built
        // do not change it, and any field left unset is sent as null.
        return httpService.findPassWord(userName, imageCaptchaToken, imageCaptchaCode);
    }
}
