/*
 * Builds a delete request for a collected-shop entry identified by id, within the shop given by
 * shopId and sessionId. getObservable forwards the three values to HttpService.deleteCollectShop,
 * and the base class is typed with BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class DeleteCollectShopApi extends BaseEntity<BaseResultEntity>{

    private long id;
    private String sessionId;
    private long shopId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public DeleteCollectShopApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("删除收藏的店铺...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The argument order is id, shopId, sessionId. This differs from both the field order and
        // the setter order, so it follows the HttpService signature.
        return httpService.deleteCollectShop(id, shopId, sessionId);
    }
}
