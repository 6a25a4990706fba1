/*
 * Submits shop id, session id and type id to HttpService.joinTeamShop and returns a
 * BaseResultEntity. JoinTeamShopPayApi takes the same three inputs for its PayRecord lookup.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请加入团购
public class JoinTeamShopApi extends BaseEntity<BaseResultEntity> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stays 0 if setTypeId is skipped, and 0 is sent as the category.
     */
    private long typeId;     //商家类别ID，费用与类别相关

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }


    public JoinTeamShopApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Only the dialog title is configured, and the progress and cancel flags are left to
        // BaseEntity.
        setDialogTitle("正在提交信息...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // All three fields are read at this moment, so every setter must run first.
        return service.joinTeamShop(shopId, sessionId, typeId);
    }
}
