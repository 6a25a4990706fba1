/*
 * Gathers shopId, userId, tempTypeId and sessionId, then getObservable calls
 * HttpService.buyTemplatePay with the order shopId, userId, sessionId, tempTypeId, which differs
 * from the field order. The result is typed as PayRecord.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**购买模版金额接口*/
public class BuyTemplatePayApi extends BaseEntity<PayRecord> {

    private long shopId;
    private long userId;
    private long tempTypeId;
    /**
     * Starts as an empty string, so without setSessionId the call gets "" rather than null, unlike
     * the sessionId fields in the other classes shown.
     */
    private String sessionId = "";
    
    public BuyTemplatePayApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载模板价格...");
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    public void setTempTypeId(long tempTypeId) {
        this.tempTypeId = tempTypeId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.buyTemplatePay(shopId,userId,sessionId,tempTypeId);
    }
}
