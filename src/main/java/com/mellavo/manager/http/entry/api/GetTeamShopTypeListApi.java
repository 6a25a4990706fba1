/*
 * Requests a List<MarketType> through HttpService.getTeamShopTypeList using only the stored
 * session id. It shares its result type with GetProxyMarketTypeApi but calls a different service
 * method.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.MarketType;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetTeamShopTypeListApi extends BaseEntity<List<MarketType>> {

    /**
     * Null until setSessionId runs, and read only inside getObservable.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetTeamShopTypeListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载团购资质费用配置信息列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getTeamShopTypeList(sessionId);
    }
}
