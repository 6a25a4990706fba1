/*
 * Fetches the list of RejectItem entries for one reject id through HttpService, passing the
 * session id along. Callers set both values before the base entity obtains the Observable from
 * getObservable.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.RejectItem;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;

public class FindRejectItemListApi extends BaseEntity<List<RejectItem>> {

    private long rejectId;

    private String sessionId;

    public void setRejectId(long rejectId) {
        this.rejectId = rejectId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FindRejectItemListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // The title names loading a return-order operation log list.
        setDialogTitle("正在加载退货单操作日志列表...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Both fields are read here, and a rejectId that was never set goes out as 0.
        return httpService.findRejectItemList(rejectId, sessionId);
    }
}
