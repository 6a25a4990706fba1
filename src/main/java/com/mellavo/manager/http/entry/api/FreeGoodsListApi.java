/*
 * Loads a page of FreeGoods entries for a shop and session through HttpService, filtered by an
 * integer status. The title names loading the shop's zero-price purchase product list. Status,
 * page number and page size pass through unchanged, so the service decides which values are valid.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FreeGoodsListApi extends BaseEntity<List<FreeGoods>> {

    private long shopId;

    private String sessionId;

    private int status;

    private int pagerNo;

    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FreeGoodsListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载店铺的0元购产品列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The fields are read at call time, and any left unset go out as 0 or null.
        return httpService.freeGoodsList(shopId, sessionId, status, pagerNo, pagerSize);
    }
}
