/*
 * Builds the same login request as ShoploginApi: five credential and device strings forwarded to
 * HttpService.shoplogin, with a UserInfo as result. Setters return nothing, so they cannot be
 * chained like the other WF request classes.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 登录账号 (shopService/shoplogin)，返回的 UserInfo 同时带有 wfUserId 和 wfSessionId
 */
public class wfShoploginApi extends BaseEntity<UserInfo> {

    private String userName;
    private String password;
    private String deviceType;
    private String deviceCode;
    private String channelId;

    public wfShoploginApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在登录...");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Calls the main HttpService, not HttpWFManager, even though this class sits with the WF
        // requests.
        return httpService.shoplogin(userName, password, deviceType, deviceCode, channelId);
    }
}
