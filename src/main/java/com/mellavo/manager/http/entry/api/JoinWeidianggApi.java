/*
 * Submits a join request through HttpService.joinWeidiangg with the shop id and session id set
 * beforehand. The result is typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 加入微店入驻
public class JoinWeidianggApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Remains null until setSessionId is called.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public JoinWeidianggApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets only a dialog title, and the progress and cancel flags are left to BaseEntity.
        setDialogTitle("入驻微店购物...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Both inputs are read here, so call the setters before this.
        return service.joinWeidiangg(shopId, sessionId);
    }
}
