/*
 * Loads one page of UnionInfo entries for a shop and session from HttpService, with pageNo and row
 * passed through unchanged to pick the page and its size. All four values should be set before the
 * base entity calls getObservable, because they are read only then.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.UnionInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取自己的联盟推广
 */
public class FindSelfUnionSpreadApi extends BaseEntity<List<UnionInfo>> {

    private long shopId;

    private String sessionId;

    private int pageNo;

    private int row;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public FindSelfUnionSpreadApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载自己的联盟推广...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Unset fields go out as 0 or null, so a request whose row was never set sends row as 0.
        return httpService.findSelfUnionSpread(shopId, sessionId, pageNo, row);
    }
}
