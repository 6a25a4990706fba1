/*
 * Builds a close request for one goods item. The caller sets goodsId, sessionId and the fixedTeam
 * int, then getObservable passes them to HttpService.closeFixTeam, and the base class is typed
 * with BaseResultEntity.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class CloseFixTeamApi extends BaseEntity<BaseResultEntity>{

    private long goodsId;
    private String sessionId;
    /**
     * The fixedTeam value is sent unchanged, and this class does no range check on it. If
     * setFixedTeam is never called, it goes out as 0.
     */
    private int fixedTeam;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFixedTeam(int fixedTeam) {
        this.fixedTeam = fixedTeam;
    }

    public CloseFixTeamApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("关闭产品固定团...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.closeFixTeam(goodsId, sessionId, fixedTeam);
    }
}
