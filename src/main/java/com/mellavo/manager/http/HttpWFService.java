package com.mellavo.manager.http;

import com.mellavo.manager.http.entry.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 账号服务 (WF) 的接口：短信验证码、注册、找回密码。
 * HttpService 里没有这几个接口；它们只通过 HttpWFManager 调用 (WfRegisterActivity)。
 */
public interface HttpWFService {

    /**
     * 注册：发送短信验证码 (需要图片验证码)
     */
    @FormUrlEncoded
    @POST("api/Shoper_registCaptcha")
    Observable<BaseResultEntity> registCaptcha(@Field("userName") String userName,
                                               @Field("imageCaptchaToken") String imageCaptchaToken,
                                               @Field("imageCaptchaCode") String imageCaptchaCode);

    /**
     * 找回密码：发送短信验证码 (需要图片验证码)
     */
    @FormUrlEncoded
    @POST("api/Shoper_findPassCaptcha")
    Observable<BaseResultEntity> findPassCaptcha(@Field("userName") String userName,
                                                 @Field("imageCaptchaToken") String imageCaptchaToken,
                                                 @Field("imageCaptchaCode") String imageCaptchaCode);

    /**
     * 用短信验证码注册
     */
    @FormUrlEncoded
    @POST("api/Shoper_regist")
    Observable<BaseResultEntity> regist(@Field("userName") String userName,
                                        @Field("captcha") String captcha,
                                        @Field("passWord") String passWord);

    /**
     * 用短信验证码重设密码
     */
    @FormUrlEncoded
    @POST("api/Shoper_findPassWord")
    Observable<BaseResultEntity> findPassWord(@Field("userName") String userName,
                                              @Field("captcha") String captcha,
                                              @Field("passWord") String passWord);
}
