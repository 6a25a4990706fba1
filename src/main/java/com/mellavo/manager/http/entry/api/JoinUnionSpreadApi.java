/*
 * Sends a join request to HttpService.joinUnionSpread carrying the shop id, the session id and the
 * unionSprId of the chosen store. The reply is a BaseResultEntity for the listener passed to the
 * constructor.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 入驻联盟推广店申请
public class JoinUnionSpreadApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }


    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    //联盟推广店id
    private long unionSprId;

    /**
     * If this setter is never called, unionSprId stays 0 and that value is sent.
     */
    public void setUnionSprId(long unionSprId) {
        this.unionSprId = unionSprId;
    }

    public JoinUnionSpreadApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Clears the BaseEntity progress and cancel flags, so no progress dialog setup is done
        // here.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Reads all three fields at call time. shopId and unionSprId are both long, so their
        // positions must be kept.
        return service.joinUnionSpread(shopId, sessionId, unionSprId);
    }
}
