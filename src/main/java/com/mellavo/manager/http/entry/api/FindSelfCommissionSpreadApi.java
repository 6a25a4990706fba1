/*
 * Loads one page of CommissionInfo entries for a shop and session from HttpService. The page is
 * chosen by pageNo and row, which are passed through unchanged, so the numbering base and size
 * limit are whatever the service expects. All four values should be set before the base entity
 * calls getObservable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 获取自己发布的佣金推广
 */
public class FindSelfCommissionSpreadApi extends BaseEntity<List<CommissionInfo>> {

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

    public FindSelfCommissionSpreadApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载自己发布的佣金推广...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // The argument order is shop, session, page, row, and any int left unset goes out as 0.
        return httpService.findSelfCommissionSpread(shopId, sessionId, pageNo, row);
    }
}
