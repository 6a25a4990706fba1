/*
 * Builds a request whose result is a BaseResultEntity. It carries a product market record id, the
 * session id and a new category id, which getObservable passes in that order to
 * HttpService.updateMyProductMarket.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 修改货源市场类型
 **/
public class UpdateMyProductMarketApi extends BaseEntity<BaseResultEntity> {

    /**
     * The record id being changed; both it and categoryId are longs that default to 0.
     */
    private long productMarketId;
    private String sessionId;
    private long categoryId;

    public void setProductMarketId(long productMarketId) {
        this.productMarketId = productMarketId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UpdateMyProductMarketApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在修改货源市场类型...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The two long arguments sit around sessionId, so swapping them would not compile unless
        // sessionId moved as well.
        return httpService.updateMyProductMarket(productMarketId, sessionId, categoryId);
    }
}
