/*
 * Wraps HttpService.findGroupTeamerList in a BaseEntity yielding one page of a List of
 * GroupUserBean, keyed by groupId rather than shopId.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.GroupUserBean;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/** 拼团用户 */
public class FindGroupTeamerListApi extends BaseEntity<List<GroupUserBean>> {

    /**
     * The only identifier sent; this request has no shopId field.
     */
    private long groupId;
    private String sessionId;
    /**
     * Paging values are sent unchanged; both default to 0 when their setters are not called.
     */
    private int pagerNo;
    private int pagerSize;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public FindGroupTeamerListApi(HttpOnNextListener listener, RxAppCompatActivity appCompatActivity) {
        super(listener, appCompatActivity);
        setDialogTitle("正在加载参团用户列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Order is groupId, sessionId, pagerNo, pagerSize, matching the fields; each is read at
        // call time.
        return httpService.findGroupTeamerList(groupId,sessionId,pagerNo,pagerSize);
    }
}
