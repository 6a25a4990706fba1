/*
 * Pages through the agency market list as List<AgencyVo>, filtered by agency category. It holds
 * the same four inputs as the source market list request and passes them to
 * HttpService.proxyMarketlist.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 代理市场列表
 */

public class ProxyMarketlistApi extends BaseEntity<List<AgencyVo>> {

    private String sessionId;
    private int pageNo;//页码
    private long categoryId;//代理分类Id
    private int row;//显示行数

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public ProxyMarketlistApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        // Nothing beyond the base constructor is configured, so no title is supplied.
        super(onNextListener, appCompatActivity);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Uses the same positional order as the source market list: category, session, page, rows.
        return httpService.proxyMarketlist(categoryId,sessionId,pageNo,row);
    }
}
