/*
 * Builds the request for a shop's frozen-funds amount, with Double as the BaseEntity result type.
 * The caller sets shopId and sessionId, and getObservable then passes both to
 * HttpService.frozenMoney. The constructor switches off the progress display and cancellation.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：查询商户资金冻结
 */

public class FrozenMoneyApi extends BaseEntity<Double>{
    /**
     * Read only when getObservable runs; if setShopId is never called, the value 0 is sent.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FrozenMoneyApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.frozenMoney(shopId, sessionId);
    }
}
