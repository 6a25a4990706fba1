/*
 * Builds a paged request whose result is a List of UnionInfo. The four setters fill the shop,
 * session and paging fields, and getObservable passes all four to
 * HttpService.unionSpreadManageAjax in that order, reading them only when it is called.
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
 * 我已推广的联盟
 **/
public class UnionSpreadManageAjaxApi extends BaseEntity<List<UnionInfo>> {

    private long shopId;
    private String sessionId;
    /**
     * pageNo and row are ints that default to 0 when never set; they go to the service unchanged,
     * since nothing here checks their range.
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

    public UnionSpreadManageAjaxApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        // This constructor only sets the dialog title, unlike the total requests, which also call
        // setShowProgress(false) and setCancel(false).
        setDialogTitle("正在加载自己已加入的联盟推广广...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.unionSpreadManageAjax(shopId, sessionId, pageNo, row);
    }
}
