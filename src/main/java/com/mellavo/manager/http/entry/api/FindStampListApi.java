/*
 * Loads a page of FreeStamp entries for a shop and session through HttpService, with pagerNo and
 * pagerSize passed through unchanged. The dialog title names loading zero-price purchase stamps.
 * Callers set all four fields before the base entity calls getObservable, since they are read only
 * then.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeStamp;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindStampListApi extends BaseEntity<List<FreeStamp>> {

    private long shopId;

    private String sessionId;

    private int pagerNo;

    private int pagerSize;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FindStampListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载0元购邮票...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Any field never set goes out as 0, or as null for sessionId.
        return httpService.findStampList(shopId, sessionId, pagerNo, pagerSize);
    }
}
