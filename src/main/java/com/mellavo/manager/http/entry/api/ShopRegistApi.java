/*
 * Builds a shop-registration request from user name, password, mobile number and verification
 * code. getObservable forwards them in that order to HttpService.shopRegist, and the constructor
 * sets the progress text.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 注册店铺 (shopWeidian/shopRegist)
 */
public class ShopRegistApi extends BaseEntity<BaseResultEntity> {

    private String userName;
    private String password;
    private String mobile;
    private String code;

    public ShopRegistApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在注册...");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Runs with whatever the setters stored, so a missing code or mobile goes as null rather
        // than failing here.
        return httpService.shopRegist(userName, password, mobile, code);
    }
}
