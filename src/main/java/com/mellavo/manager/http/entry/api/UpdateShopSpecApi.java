/*
 * Sends a shop's specification data, packed by the caller into one string, to
 * HttpService.updateShopSpec together with shopId and sessionId.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class UpdateShopSpecApi extends BaseEntity<BaseResultEntity> {

    private long shopId;
    private String sessionId;
    /**
     * The whole specification set travels as this single string and is neither built nor checked
     * here. Its format is therefore left to the caller and the server, and if it is never set it
     * is sent as the empty string.
     */
    private String specStr = "";

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public UpdateShopSpecApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
        setDialogTitle("更新规格...");
    }

    @Override
    public Observable getObservable(HttpService iService) {
        return iService.updateShopSpec(shopId, sessionId, specStr);
    }

}
