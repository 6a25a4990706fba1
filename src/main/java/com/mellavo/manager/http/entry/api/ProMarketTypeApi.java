/*
 * Loads the list of source market types as List<MarketType>. The only input is the session, which
 * is passed to HttpService.proMarketType.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * 货源市场类型
 */

public class ProMarketTypeApi extends BaseEntity<List<MarketType>> {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ProMarketTypeApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载货源市场类型...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // No shop id is sent, unlike most of these requests. If setSessionId was skipped, the
        // session sent is null.
        return httpService.proMarketType(sessionId);
    }
}
