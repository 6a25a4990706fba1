/*
 * Builds a paged request whose base class is typed with a list of CommissionAjax records, the same
 * element type as the income list. The caller sets shopId, sessionId, pageNo and row, and
 * getObservable forwards them to HttpService.commissionSpreadOutlayAjax.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CommissionAjax;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CommissionSpreadOutlayAjaxApi extends BaseEntity<List<CommissionAjax>>{

    private long shopId;
    private String sessionId;
    private int pageNo;
    /**
     * The row value goes out beside pageNo with no validation here, so a caller must set both. Any
     * int left unset is sent as 0.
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

    public CommissionSpreadOutlayAjaxApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载佣金推广支出列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.commissionSpreadOutlayAjax(shopId, sessionId, pageNo, row);
    }
}
