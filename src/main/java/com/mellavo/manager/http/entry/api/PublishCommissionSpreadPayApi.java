/*
 * Fetches the price for publishing a commission promotion as a PayRecord. Its four inputs and
 * their order match the submitting request, so the same shop, session, proportion and days can be
 * set on both. They are passed to HttpService.publishCommissionSpreadPay.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 显示发布佣金推广的价格
 */

public class PublishCommissionSpreadPayApi extends BaseEntity<PayRecord> {

    private long shopId;
    private String sessionId;
    /**
     * Both strings are empty until set. Passing null to a setter replaces that default, and null
     * is then sent.
     */
    private String proportion = "";//	代理商佣金比
    private String days = "";//	天数

    public PublishCommissionSpreadPayApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);
        setDialogTitle("正在加载发布佣金推广的价格...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setDays(String days) {
        this.days = days;
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.publishCommissionSpreadPay(shopId, sessionId, proportion, days);
    }
}
