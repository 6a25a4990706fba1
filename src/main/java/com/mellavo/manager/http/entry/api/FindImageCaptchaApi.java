/*
 * Wraps the parameterless HttpService.findImageCaptcha call in a BaseEntity yielding a single
 * ImageCaptcha rather than a list.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ImageCaptcha;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/** 图片验证码 */
public class FindImageCaptchaApi extends BaseEntity<ImageCaptcha> {

    /**
     * Unlike the parameterless list lookups, this makes no setShowProgress or setCancel call and
     * sets a dialog title instead.
     */
    public FindImageCaptchaApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载图片验证码...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.findImageCaptcha();
    }
}
