/*
 * Publishes a shop's entry to the source market and expects a BaseResultEntity. The shop, session,
 * market type and category are set beforehand and passed in that order to
 * HttpService.publishMarketSources. Its inputs match those of the request that fetches this
 * listing's price.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 发布货源市场信息
 */

public class PublishMarketSourcesApi extends BaseEntity<BaseResultEntity> {

    private long shopId;   //	店铺Id
    private String sessionId;
    /**
     * This market type id is separate from categoryId, and the two are sent in that order. Both
     * are long, so swapping them would still compile but send the wrong ids.
     */
    private long productMarketTypeId;   //	货源市场类型Id
    private long categoryId;   //	分类Id

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProductMarketTypeId(long productMarketTypeId) {
        this.productMarketTypeId = productMarketTypeId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public PublishMarketSourcesApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在发布货源市场信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.publishMarketSources(shopId, sessionId, productMarketTypeId, categoryId);
    }
}
