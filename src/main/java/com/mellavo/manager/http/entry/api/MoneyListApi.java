/*
 * Requests one page of UserMoney records from HttpService.moneyList. The shop id, session id,
 * record type and page number are each set separately and sent together by getObservable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.UserMoney;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

// 获取资金记录列表
public class MoneyListApi extends BaseEntity<List<UserMoney>> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Forwarded unchanged with no range check. If setType is never called, 0 is sent.
     */
    private int type;    //1 (v币操作记录)	2 (v钻操作记录)

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sent as given. An unset page number goes out as 0, so callers must set the page the server
     * expects.
     */
    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public MoneyListApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setDialogTitle("正在加载资金记录列表...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // With type 2 and pageNo 3, this calls moneyList(shopId, sessionId, 2, 3).
        return service.moneyList(shopId, sessionId, type, pageNo);
    }
}
