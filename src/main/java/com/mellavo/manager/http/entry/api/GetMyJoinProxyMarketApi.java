/*
 * Requests one page of the goods-resale market entries the shop has joined, as a list of
 * ProxyItem. Four setters fill shopId, sessionId, pageNo and row, and getObservable forwards them
 * unchanged to HttpService.getMyJoinProxyMarket. The constructor turns off the progress display
 * and cancellation.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProxyItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：参加的好货代卖市场接口
 */

public class GetMyJoinProxyMarketApi extends BaseEntity<List<ProxyItem>>{
    private long shopId;
    private String sessionId;
    /**
     * pageNo and row are sent as is with no bounds check. If they are never set, both go out as 0.
     */
    private int pageNo;
    private int row;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public GetMyJoinProxyMarketApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The positional order is shop, session, page, row; keep it in step with the service
        // method if the fields change.
        return service.getMyJoinProxyMarket(shopId, sessionId, pageNo, row);
    }
}
