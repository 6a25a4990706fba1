/*
 * Requests a MsgCount for a shop from shopId and sessionId. getObservable hands both to
 * HttpService.getShopMsgCountApk, so both setters belong before the request starts.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MsgCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class GetShopMsgCountApkApi extends BaseEntity<MsgCount> {

    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetShopMsgCountApkApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // No progress display and no cancelling, the same settings as the other entries that have
        // no title.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopMsgCountApk(shopId, sessionId);
    }
}
