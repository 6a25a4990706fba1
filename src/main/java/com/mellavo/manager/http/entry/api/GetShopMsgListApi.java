/*
 * Requests one page of shop messages as List<SystemMsg>. The setters fill three fields, shopId,
 * sessionId and pageNo, which getObservable sends in that order to HttpService.getShopMsgList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.SystemMsg;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class GetShopMsgListApi extends BaseEntity<List<SystemMsg>> {

    private long shopId;
    private String sessionId;
    /**
     * The page number is neither validated nor advanced here, and it defaults to 0. A caller
     * paging through results must call setPageNo with the next value before each new request.
     */
    private int pageNo;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public GetShopMsgListApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("系统消息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getShopMsgList(shopId, sessionId, pageNo);
    }
}
