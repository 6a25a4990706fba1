/*
 * Pages through the source market list as List<SourcesVo>, filtered by category. The caller sets
 * the session, page, category and row count, and getObservable hands them to
 * HttpService.productMarketList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 货源市场列表
 */

public class ProductMarketListApi extends BaseEntity<List<SourcesVo>> {

    private String sessionId;
    private int pageNo;   //	页码
    private long categoryId;   //	货源类型Id
    private int row;   //	显示行数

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

    public ProductMarketListApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        // Sets neither a title nor the progress and cancel flags, so all of them stay as the base
        // class has them.
        super(onNextListener, appCompatActivity);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // categoryId goes first, ahead of sessionId, pageNo and row, even though it is declared
        // third. The order must match the parameters of productMarketList.
        return httpService.productMarketList(categoryId, sessionId, pageNo, row);
    }
}
