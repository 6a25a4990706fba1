/*
 * Builds a paged request whose base class is typed with a list of CommissionInfo records. The
 * caller sets shopId, sessionId, pageNo and row, and getObservable forwards them in that order to
 * HttpService.commissionSpreadManageAjax.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CommissionSpreadManageAjaxApi extends BaseEntity<List<CommissionInfo>>{

    private long shopId;
    private String sessionId;
    private int pageNo;
    /**
     * The row value is passed next to pageNo and is not checked in this class, so both need
     * setting. Unset ints are sent as 0, and an unset sessionId is sent as null.
     */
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

    public CommissionSpreadManageAjaxApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载可以推广的佣金推广...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.commissionSpreadManageAjax(shopId, sessionId, pageNo, row);
    }
}
