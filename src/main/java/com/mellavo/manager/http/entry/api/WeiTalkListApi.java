/*
 * Fetches one page of the shop's talk list as a List of WeiTalk by passing shopId, sessionId and
 * pageNo to HttpService.weiTalkList.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class WeiTalkListApi extends BaseEntity<List<WeiTalk>> {

    private long shopId;
    private String sessionId;
    /**
     * pageNo is sent as given, with no bounds check. Left unset it is 0, so whether paging starts
     * at 0 or 1 depends on what callers pass.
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

    public WeiTalkListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("正在加载说说列表...");
    }

    @Override
    public Observable getObservable(HttpService retrofit) {
        return retrofit.weiTalkList(shopId, sessionId, pageNo);
    }

}
