/*
 * Builds a paged request whose result is a List of AllianceAjax. The caller sets the shop id,
 * session id, page number and row count, then getObservable passes them in that order to
 * HttpService.unionSpreadOutlayAjax.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AllianceAjax;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 联盟推广支出列表
 **/
public class UnionSpreadOutlayAjaxApi extends BaseEntity<List<AllianceAjax>> {

    private long shopId;
    private String sessionId;
    /**
     * Both paging values default to 0 and reach the service exactly as set, with no bounds check
     * here.
     */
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

    public UnionSpreadOutlayAjaxApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // Only the dialog title is changed, so the inherited progress and cancel settings stay as
        // BaseEntity has them.
        setDialogTitle("正在加载联盟推广支出列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.unionSpreadOutlayAjax(shopId, sessionId, pageNo, row);
    }
}
