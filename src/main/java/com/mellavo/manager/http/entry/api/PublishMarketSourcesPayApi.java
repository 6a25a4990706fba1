/*
 * Fetches the price for a source market listing as a PayRecord. It takes the same shop, session,
 * market type and category as the publishing request and passes them to
 * HttpService.publishMarketSourcesPay.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 显示发布货源市场信息的价格
 */

public class PublishMarketSourcesPayApi extends BaseEntity<PayRecord> {

    private long shopId;   //	店铺Id
    private String sessionId;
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

    public PublishMarketSourcesPayApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载货源市场加入续费的价格...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // productMarketTypeId and categoryId are both long and sit next to each other, so the
        // compiler cannot catch them if swapped. If never set, both are sent as 0.
        return httpService.publishMarketSourcesPay(shopId, sessionId, productMarketTypeId, categoryId);
    }
}
