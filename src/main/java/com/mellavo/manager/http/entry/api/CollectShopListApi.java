/*
 * Builds a request for one page of Collect entries for a shop. The shopId, sessionId and pageNo
 * setters must run before getObservable, which forwards them to HttpService.collectShopList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.Collect;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CollectShopListApi extends BaseEntity<List<Collect>>{

    private long shopId;
    private String sessionId;
    /**
     * The pageNo value is sent as given, with no bounds check here. If it is left unset, it goes
     * out as 0.
     */
    private int pageNo;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public CollectShopListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("收藏的店铺列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Each call builds a fresh Observable from the current fields, so changing pageNo and
        // calling again requests another page.
        return httpService.collectShopList(shopId, sessionId, pageNo);
    }
}
