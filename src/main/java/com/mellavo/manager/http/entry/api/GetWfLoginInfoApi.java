/*
 * Builds one HttpService request. The setters store a shop id and a session id, and getObservable
 * passes both to getWfLoginInfo. The reply is typed as WangPay for the listener given to the
 * constructor.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WangPay;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 获取旺pay 话费登入信息
public class GetWfLoginInfoApi extends BaseEntity<WangPay> {

    private long shopId;
    /**
     * Starts as an empty string rather than null, unlike the session fields in the other request
     * classes here.
     */
    private String sessionId = "";

    public GetWfLoginInfoApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        // Turns off both the progress flag and the cancel flag that BaseEntity keeps for this
        // request.
        setShowProgress(false);
        setCancel(false);
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads the fields only at this point, so both setters must run before this call. An unset
        // shopId goes out as 0.
        return service.getWfLoginInfo(shopId, sessionId);
    }
}
