/*
 * Builds a close request for one goods item. The caller sets goodsId, sessionId and the rebateTeam
 * int, then getObservable passes them in that order to HttpService.closeRebateTeam, and the base
 * class is typed with BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CloseRebateTeamApi extends BaseEntity<BaseResultEntity>{
    private long goodsId;
    private String sessionId;
    /**
     * The rebateTeam value is forwarded as is, with no checking in this class. If setRebateTeam is
     * skipped, it is sent as 0.
     */
    private int rebateTeam;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRebateTeam(int rebateTeam) {
        this.rebateTeam = rebateTeam;
    }

    public CloseRebateTeamApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("关闭产品返利团...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.closeRebateTeam(goodsId, sessionId, rebateTeam);
    }
}
