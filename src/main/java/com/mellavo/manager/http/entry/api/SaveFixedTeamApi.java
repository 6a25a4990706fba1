/*
 * Gathers a goods item's fixed-size group settings through setters and forwards them, with the
 * shop and session, to HttpService.saveFixedTeam when getObservable is called. The team count,
 * price and duration are kept as strings, so nothing here parses or range-checks them, and
 * whatever text the caller sets is passed on unchanged.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 设置产品的固定人数团信息
 */
public class SaveFixedTeamApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    private long goodsId;
    /**
     * These start at "" rather than null, so any of the three team values left unset is still
     * sent, as an empty string.
     */
    private String teamSum = "";   //人数
    private String teamPrice = "";   //团价
    private String teamDueHour = "";   //开团时长【单位：小时】

    public SaveFixedTeamApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setDialogTitle("设置产品的固定人数团信息...");
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setTeamSum(String teamSum) {
        this.teamSum = teamSum;
    }

    public void setTeamPrice(String teamPrice) {
        this.teamPrice = teamPrice;
    }

    public void setTeamDueHour(String teamDueHour) {
        this.teamDueHour = teamDueHour;
    }

    @Override
    public Observable getObservable(HttpService HttpService) {
        return HttpService.saveFixedTeam(shopId, sessionId, goodsId, teamSum, teamPrice, teamDueHour);
    }
}
