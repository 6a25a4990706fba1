/*
 * Loads a page of GroupBean entries for a shop, session and goods id through HttpService. Paging
 * uses pagerNo and pagerSize, named differently from the pageNo and row of the spread requests,
 * though both pairs are passed straight through. The title names loading all of the shop's
 * group-buy lists.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GroupBean;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindShopGroupListApi extends BaseEntity<List<GroupBean>> {

    private long shopId;

    private String sessionId;

    private long goodsId;

    private int pagerNo;

    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FindShopGroupListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载店铺的全部拼团列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The order is shop, session, goods, page, size, and an unset goodsId goes out as 0.
        return httpService.findShopGroupList(shopId, sessionId, goodsId, pagerNo, pagerSize);
    }
}
