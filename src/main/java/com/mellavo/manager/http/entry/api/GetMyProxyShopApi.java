/*
 * Requests one page of the shop's subordinate agents as a list of ProxyShop. The caller sets
 * shopId, sessionId, pageNo and row. getObservable then forwards all four to
 * HttpService.getMyProxyShop, and the constructor supplies a loading message about subordinate
 * agents.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.ProxyShop;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：我的下级代理商列表接口
 */

public class GetMyProxyShopApi extends BaseEntity<List<ProxyShop>>{
    private long shopId;
    private String sessionId;
    /**
     * Unset paging fields are sent as 0, since nothing here validates or defaults them.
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

    public GetMyProxyShopApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载下级代理商...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getMyProxyShop(shopId, sessionId, pageNo, row);
    }
}
