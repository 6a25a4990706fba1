/*
 * Deletes a product rebate entry and expects a BaseResultEntity. The entry id, shop id and session
 * are gathered by setters and passed to HttpService.proBackDelete.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 删除商品返利
 */

public class ProBackDeleteApi extends BaseEntity<BaseResultEntity> {
    /**
     * Identifies the rebate entry to remove and is separate from shopId; if neither is set, both
     * are 0.
     */
    private long id;
    private long shopId;
    private String sessionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ProBackDeleteApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("删除商品返利...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The entry id comes first, ahead of shopId and sessionId, matching the parameter order of
        // proBackDelete.
        return httpService.proBackDelete(id,shopId,sessionId);
    }
}
