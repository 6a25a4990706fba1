/*
 * Pairs a captcha token with the URL of its image. Both are read-only and start as empty strings,
 * so a missing value reads as empty rather than null.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 图片验证码 (weidian/findImageCaptcha)
 */
public class ImageCaptcha implements Serializable {

    private String imageCaptchaToken = "";
    private String imageCaptchaUrl = "";

    public String getImageCaptchaToken() {
        return imageCaptchaToken;
    }

    public String getImageCaptchaUrl() {
        return imageCaptchaUrl;
    }

    @Override
    public String toString() {
        return "ImageCaptcha{" +
                "imageCaptchaToken='" + imageCaptchaToken + '\'' +
                ", imageCaptchaUrl='" + imageCaptchaUrl + '\'' +
                '}';
    }
}
