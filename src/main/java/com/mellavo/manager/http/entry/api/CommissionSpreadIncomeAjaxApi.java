/*
 * Builds a paged request whose base class is typed with a list of CommissionAjax records. The
 * caller sets shopId, sessionId, pageNo and row, and getObservable forwards all four, in that
 * order, to HttpService.commissionSpreadIncomeAjax.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CommissionAjax;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class CommissionSpreadIncomeAjaxApi extends BaseEntity<List<CommissionAjax>>{

    private long shopId;
    private String sessionId;
    private int pageNo;
    /**
     * The row value travels beside pageNo and neither is validated here, so a caller must set
     * both. Unset ints go out as 0, for example page 0 with row 0.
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

    public CommissionSpreadIncomeAjaxApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载佣金推广收入列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.commissionSpreadIncomeAjax(shopId, sessionId, pageNo, row);
    }
}
