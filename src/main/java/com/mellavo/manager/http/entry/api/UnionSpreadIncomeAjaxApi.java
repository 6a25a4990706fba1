/*
 * Passes shop id, session id, page number and row count to HttpService.unionSpreadIncomeAjax when
 * getObservable runs, parameterised as BaseEntity<List<AllianceAjax>>. Each setter only stores its
 * value, so all must run before getObservable.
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
 * 联盟推广收入
 */

public class UnionSpreadIncomeAjaxApi extends BaseEntity<List<AllianceAjax>> {

    private long shopId;
    private String sessionId;
    /**
     * pageNo and row are ints that start at 0 and are forwarded unchecked, so the caller chooses
     * both values.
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


    public UnionSpreadIncomeAjaxApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载联盟推广收入列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.unionSpreadIncomeAjax(shopId, sessionId, pageNo, row);
    }
}
