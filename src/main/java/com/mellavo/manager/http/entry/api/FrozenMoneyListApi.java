/*
 * Requests one page of a shop's frozen-fund records as a list of FrozenMoney. The three setters
 * fill shopId, sessionId and pageNo, and getObservable forwards them unchanged to
 * HttpService.frozenMoneyList. The fields are read at that moment, so every setter must run before
 * the request is built.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FrozenMoney;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：查询商户资金冻结列表
 */

public class FrozenMoneyListApi extends BaseEntity<List<FrozenMoney>>{
    private long shopId;
    private String sessionId;
    /**
     * Sent as is with no range check; if it is left unset, Java's zero default sends page 0.
     */
    private int pageNo;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public FrozenMoneyListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        // This constructor does not call setShowProgress or setCancel. It only supplies the
        // loading-message text.
        setDialogTitle("正在加载冻结资金记录列表...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.frozenMoneyList(shopId, sessionId, pageNo);
    }
}
