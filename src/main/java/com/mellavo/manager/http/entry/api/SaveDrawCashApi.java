/*
 * Publishes a shake promotion for a shop: a draw type id, a total count and a product id go with
 * the shop id and session through HttpService.saveDrawCash, with BaseResultEntity as the result
 * type.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 摇一摇发布
 */
public class SaveDrawCashApi extends BaseEntity<BaseResultEntity> {
    private long shopId;
    private String sessionId;
    private long drawCashTypeId;
    /**
     * An int, unlike string counts in other request classes such as PublishStampApi's countNum; it
     * defaults to 0 when unset.
     */
    private int sumTimes;
    private long productId;

    public void setShopId(long shopId){
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setDrawCashTypeId(long drawCashTypeId){
        this.drawCashTypeId = drawCashTypeId;
    }

    public void setSumTimes(int sumTimes){
        this.sumTimes = sumTimes;
    }

    public void setProductId(long productId){
        this.productId = productId;
    }

    public SaveDrawCashApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity){
        super(onNextListener,activity);
        setDialogTitle("店铺发布摇一摇推广...");
    }

    @Override
    public Observable getObservable(HttpService apiService) {
        // All three ids and sumTimes are primitives, so any left unset go out as 0.
        return apiService.saveDrawCash(shopId,sessionId,drawCashTypeId,sumTimes,productId);
    }
}
