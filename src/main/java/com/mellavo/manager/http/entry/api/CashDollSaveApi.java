/*
 * Collects six text fields plus shopId and sessionId, and getObservable passes all eight to
 * HttpService.cashDollSave in the order shopId, sessionId, title, value, miniPay, countNum,
 * dueDate, introduce. The result is typed as BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**商家发布抵金劵*/
public class CashDollSaveApi extends BaseEntity<BaseResultEntity> {
    
    private long shopId;
    private String sessionId;
    /**
     * Each of the six text fields starts as an empty string, so any setter left uncalled passes ""
     * instead of null.
     */
    private String title = "";
    /**
     * value, miniPay and countNum are kept as strings and passed unparsed, so no number format is
     * checked here; "10" goes through exactly as entered.
     */
    private String value = "";
    private String miniPay = "";
    private String countNum = "";
    private String dueDate = "";
    private String introduce = "";
    
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setMiniPay(String miniPay) {
        this.miniPay = miniPay;
    }
    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    
    public CashDollSaveApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("商家发布抵金劵...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.cashDollSave(shopId,sessionId,title,value,miniPay,countNum,dueDate,introduce);
    }
}
