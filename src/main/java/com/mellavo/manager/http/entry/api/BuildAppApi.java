/*
 * Gathers a shop id, session id, app-manage id, app name and logo, then in getObservable passes
 * all five to HttpService.buildApp in that order, with the result typed as BaseResultEntity.
 * BuildAppPayApi takes the same five inputs but calls buildAppPay for a PayRecord.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class BuildAppApi extends BaseEntity<BaseResultEntity> {
    
    private long shopId;
    private String sessionId;
    private long appManageId;
    /**
     * Name and logo start as empty strings, so if their setters are skipped buildApp gets "" for
     * them instead of null; passing null to a setter still replaces this default.
     */
    private String appName = "";
    private String appLogo = "";
    
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setAppManageId(long appManageId) {
        this.appManageId = appManageId;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public BuildAppApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在创建店铺APP...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.buildApp(shopId,sessionId,appManageId,appName,appLogo);
    }
}
