/*
 * Builds a paged, filtered listing request: shopId, sessionId, cashDollId, pageNo, isActived and
 * isUsed are set by the caller and passed in that order to HttpService.cashCardList when
 * getObservable runs. The result is typed as a list of CashDollCard.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.CashDollCard;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**查看一个批次下的抵金劵列表*/
public class CashCardListApi extends BaseEntity<List<CashDollCard>> {
    
    private long shopId;
    private String sessionId;
    private long cashDollId;
    /**
     * Page number, 0 by default; nothing here increments it between calls.
     */
    private int pageNo;
    /**
     * Both this and isUsed are 0 unless their setters run, and they are passed unchanged as the
     * fifth and sixth arguments.
     */
    private int isActived;
    private int isUsed;
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setCashDollId(long cashDollId) {
        this.cashDollId = cashDollId;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    
    public void setIsActived(int isActived) {
        this.isActived = isActived;
    }
    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public CashCardListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("查看一个批次的抵金劵列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cashCardList(shopId,sessionId,cashDollId,pageNo,isActived,isUsed);
    }
}
