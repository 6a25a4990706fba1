/*
 * Requests one page of the shop's own resale-market entries as a list of ProxyItem. shopId,
 * sessionId, pageNo and row are set first, then read by getObservable and passed to
 * HttpService.getMyProxyMarket. The constructor disables the progress display and cancellation.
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
 * @类描述：我的代卖市场接口
 */

public class GetMyProxyMarketApi extends BaseEntity<List<ProxyItem>>{
    private long shopId;
    private String sessionId;
    /**
     * Both paging values go out unchecked. A fresh instance sends 0 for each unless its setter has
     * run.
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

    public GetMyProxyMarketApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        // The arguments follow the order shop, session, page, row, which matches the field
        // declarations.
        return service.getMyProxyMarket(shopId, sessionId, pageNo, row);
    }
}
