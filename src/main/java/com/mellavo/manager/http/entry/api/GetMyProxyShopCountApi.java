/*
 * Fetches the number of the shop's subordinate agents, typed as Integer. After setShopId and
 * setSessionId, getObservable passes both to HttpService.getMyProxyShopCount. The constructor
 * switches off the progress display and cancellation.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：我的下级代理商数量接口
 */

public class GetMyProxyShopCountApi extends BaseEntity<Integer>{
    /**
     * Read only when getObservable runs; it is 0 if never set.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetMyProxyShopCountApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getMyProxyShopCount(shopId, sessionId);
    }
}
