/*
 * Passes shopId, sessionId and cashDollId to HttpService.cashCardCount and types the reply as one
 * CashCardCount object. The constructor calls setShowProgress(false) and setCancel(false) rather
 * than setting a title.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CashCardCount;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**查看一个批次的抵金劵总数与使用统计*/
public class CashCardCountApi extends BaseEntity<CashCardCount> {
    
    private long shopId;
    private String sessionId;
    /**
     * Read by getObservable as the third argument and 0 when not set; CashCardListApi holds a
     * field of the same name.
     */
    private long cashDollId;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setCashDollId(long cashDollId) {
        this.cashDollId = cashDollId;
    }

    public CashCardCountApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setShowProgress(false);
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cashCardCount(shopId,sessionId,cashDollId);
    }
}
