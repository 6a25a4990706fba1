/*
 * Holds a goods item's rebate group settings and passes them, with the shop and session, to
 * HttpService.saveRebateInfo when getObservable runs. The product data travels as one ready-made
 * JSON string from the caller, and this class neither builds nor validates it.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 设置产品的返利团信息
 */
public class SaveRebateInfoApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long goodsId;
    /**
     * Both string fields default to "", so a request built before their setters are called sends
     * empty strings, not null.
     */
    private String productJson = "";
    private String rebateDueHour = "";

    public SaveRebateInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("设置产品的返利团信息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public void setRebateDueHour(String rebateDueHour) {
        this.rebateDueHour = rebateDueHour;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.saveRebateInfo(shopId, sessionId, goodsId, productJson, rebateDueHour);
    }
}
