/*
 * Passes shopId, sessionId and pageNo to HttpService.cashDollList, and the result is typed as a
 * list of CashDoll. The caller sets pageNo before each getObservable call.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CashDoll;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**获取店铺已经发布的抵金劵批次列表*/
public class CashDollListApi extends BaseEntity<List<CashDoll>> {

    private long shopId;
    private String sessionId;
    /**
     * Starts at 0; the caller must call setPageNo for each later page, since this field is the
     * class's only paging state.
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

    public CashDollListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("店铺已经发布的抵金劵批次列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cashDollList(shopId,sessionId,pageNo);
    }
}
