/*
 * Submits one shop's join request through HttpService.joinFreeShop, using the shop id and session
 * id set beforehand. The reply is typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请加入免费购

public class JoinFreeShopApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public JoinFreeShopApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Turns off both the progress and cancel flags. JoinFreeShopPayApi instead only sets a
        // dialog title.
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Sends the current field values. An unset shopId is 0 and an unset sessionId is null.
        return service.joinFreeShop(shopId, sessionId);
    }
}
