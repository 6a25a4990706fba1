/*
 * Loads a WeiTalk by id. getObservable passes id first and sessionId second to
 * HttpService.getWeiTalk, the reverse of the order in which the fields are declared.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 获取说说详情
 */
public class GetWeiTalkApi extends BaseEntity<WeiTalk> {

    private String sessionId;
    /**
     * Stays 0 when setId is not called, and is read only at getObservable time.
     */
    private long id;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GetWeiTalkApi(HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setDialogTitle("正在加载说说...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getWeiTalk(id, sessionId);
    }
}
