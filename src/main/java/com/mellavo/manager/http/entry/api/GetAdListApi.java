/*
 * Fetches the app's advertisement list as a list of AdItem, using only a session id. getObservable
 * hands sessionId to HttpService.getAdList when it is called, so setSessionId has to come first.
 * The constructor turns off the progress view and cancellation.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.AdItem;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

/**
 * @类描述：获取app广告列表api
 */

public class GetAdListApi extends BaseEntity<List<AdItem>>{
    /**
     * Null until setSessionId runs; a null value is forwarded without any check.
     */
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public GetAdListApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        //设置不显示LOADING页
        setShowProgress(false);
        //设置不可取消
        setCancel(false);
    }

    @Override
    public Observable getObservable(HttpService service) {
        return service.getAdList(sessionId);
    }
}
