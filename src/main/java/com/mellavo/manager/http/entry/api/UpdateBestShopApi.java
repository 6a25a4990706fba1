/*
 * Builds a request whose result is a BaseResultEntity. It holds a record id, the shop id, the
 * session id, a type id and a category id, which getObservable passes in that order to
 * HttpService.updateBestShop.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 今日好店续费或重新申请
 **/
public class UpdateBestShopApi extends BaseEntity<BaseResultEntity> {

    /**
     * The id of the record being changed; like the other long fields it is 0 unless its setter is
     * called.
     */
    private long id;
    private long shopId;
    private String sessionId;
    private long typeId;
    private long categoryId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UpdateBestShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("续费或者退回重新申请今日好店...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // typeId and categoryId are both longs, so swapping them still compiles; the order must
        // match updateBestShop.
        return httpService.updateBestShop(id, shopId, sessionId, typeId, categoryId);
    }
}
