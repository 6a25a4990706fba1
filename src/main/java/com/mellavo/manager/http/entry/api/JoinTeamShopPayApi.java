/*
 * Looks up a PayRecord through HttpService.joinTeamShopPay using the shop id, session id and type
 * id set beforehand. These are the same inputs that JoinTeamShopApi submits.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

// 申请加入团购的价格
public class JoinTeamShopPayApi extends BaseEntity<PayRecord> {

    private long shopId;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Defaults to 0 when not set. Because the price depends on it, leaving it unset still sends a
     * query for category 0.
     */
    private long typeId;     //商家类别ID，费用与类别相关

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public JoinTeamShopPayApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        // Configures only a dialog title, with no change to the progress or cancel flags.
        setDialogTitle("正在加载加入团购店铺的价格...");
    }

    @Override
    public Observable getObservable(HttpService service) {
        // Argument order is shop id, session id, type id.
        return service.joinTeamShopPay(shopId, sessionId, typeId);
    }
}
