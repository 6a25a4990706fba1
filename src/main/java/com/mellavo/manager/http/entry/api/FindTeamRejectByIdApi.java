/*
 * Fetches one TeamOrderBack by its reject id, with the session id, through HttpService. It has the
 * same dialog title and result type as FindTeamRejectByOrderIdApi, which looks up the same kind of
 * record by order id.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class FindTeamRejectByIdApi extends BaseEntity<TeamOrderBack> {

    private long rejectId;

    private String sessionId;

    public void setRejectId(long rejectId) {
        this.rejectId = rejectId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FindTeamRejectByIdApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("正在加载退货单信息...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // A rejectId left unset is sent as 0.
        return httpService.findTeamRejectById(rejectId, sessionId);
    }
}
