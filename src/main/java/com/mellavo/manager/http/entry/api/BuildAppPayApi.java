/*
 * Takes the same five inputs as BuildAppApi and passes them in the same order, but to
 * HttpService.buildAppPay, with BaseEntity typing the result as a PayRecord. The caller fills the
 * fields through the setters before getObservable reads them.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class BuildAppPayApi extends BaseEntity<PayRecord> {
    
    private long shopId;
    private String sessionId;
    /**
     * A long id with a default of 0 when setAppManageId is skipped; it is passed third, after
     * sessionId.
     */
    private long appManageId;
    private String appName = "";
    /**
     * The empty-string default, like appName's, keeps this from being null unless null is set
     * explicitly.
     */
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

    public BuildAppPayApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载生成APP价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.buildAppPay(shopId,sessionId,appManageId,appName,appLogo);
    }
}
