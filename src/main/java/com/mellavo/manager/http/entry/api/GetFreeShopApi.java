/*
 * Fetches a shop's zero-yuan purchase merchant-recruitment information as FreeShop. shopId and
 * sessionId are set first and read by getObservable, which passes them to HttpService.getFreeShop.
 * The constructor disables the progress display and cancellation.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FreeShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取0元购招商信息
 */

public class GetFreeShopApi extends BaseEntity<FreeShop>{
    private long shopId;
    /**
     * Null until setSessionId runs, and it is forwarded unchecked.
     */
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetFreeShopApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getFreeShop(shopId, sessionId);
    }
}
