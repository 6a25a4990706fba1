/*
 * Requests one page of AgencyOrder entries from HttpService.myProxyOrderList, filtered by an order
 * status code. Five inputs are set separately and are all read together when getObservable builds
 * the call.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AgencyOrder;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

// 获取我的代购订单列表
public class MyProxyOrderListApi extends BaseEntity<List<AgencyOrder>> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Forwarded as given with no check against the listed codes. If never set, 0 is sent.
     */
    private int orderStatus; //1、待付款 2、待发货 3、待收货 4、待评价

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Declared before pageNo but passed after it. Both default to 0 when unset.
     */
    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public MyProxyOrderListApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Sets only a dialog title, and the progress and cancel flags keep their BaseEntity
        // defaults.
        setDialogTitle("正在加载代理订单...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Page number is passed before page size. For example, setPageNo(2) and setPageSize(10)
        // with status 1 give myProxyOrderList(shopId, sessionId, 1, 2, 10).
        return service.myProxyOrderList(shopId, sessionId, orderStatus, pageNo, pageSize);
    }
}
