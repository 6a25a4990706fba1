/*
 * Fetches the frozen amount for a shop's zero-yuan purchase activity, typed as FrozenPrice. After
 * setShopId and setSessionId, getObservable passes both values to HttpService.getFrozenPrice. The
 * constructor turns off the progress display and cancellation for this request.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.FrozenPrice;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * @类描述：获取0元购冻结金额接口
 */

public class GetFrozenPriceApi extends BaseEntity<FrozenPrice>{
    /**
     * Sent as 0 if it is never set, because Java zero-initialises long fields.
     */
    private long shopId;
    private String sessionId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetFrozenPriceApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getFrozenPrice(shopId, sessionId);
    }
}
