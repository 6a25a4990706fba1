/*
 * Collects a shop id, session id, category id and country id through setters and hands them to
 * HttpService.addAgentShop when getObservable is called, with BaseResultEntity as the declared
 * result type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 加入代购
 */
public class AddAgentShopApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    private long categoryId;
    private long countryId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    /**
     * Passes the listener and activity to BaseEntity, then gives setDialogTitle this request's own
     * label.
     */
    public AddAgentShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("申请代购...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Fields are read here, not in the setters, so every setter must run before the observable
        // is requested; unset ids go out as 0 and an unset sessionId as null.
        return service.addAgentShop(shopId, sessionId, categoryId, countryId);
    }
}
