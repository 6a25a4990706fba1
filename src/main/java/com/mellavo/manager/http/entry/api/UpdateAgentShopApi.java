/*
 * Builds a request whose result is a BaseResultEntity. It carries a record id, the shop id, the
 * session id, a category id and a country id, which getObservable passes in that order to
 * HttpService.updateAgentShop.
 */
package com.mellavo.manager.http.entry.api;

import com.mellavo.manager.http.HttpService;
import com.mellavo.manager.http.entry.BaseEntity;
import com.mellavo.manager.http.entry.BaseResultEntity;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 重新申请代购
 **/
public class UpdateAgentShopApi extends BaseEntity<BaseResultEntity> {

    /**
     * The id of the record being changed, kept apart from shopId; both are longs that default to
     * 0.
     */
    private long id;
    private long shopId;
    private String sessionId;
    private long categoryId;
    private long countryId;

    public void setId(long id) {
        this.id = id;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public UpdateAgentShopApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity){
        super(listener, rxAppCompatActivity);
        setDialogTitle("重新申请代购...");
    }

    @Override
    public Observable getObservable(HttpService httpService) {
        // Four of the five arguments are longs, so passing them in the wrong order still compiles;
        // the order must match updateAgentShop's parameters.
        return httpService.updateAgentShop(id, shopId, sessionId, categoryId, countryId);
    }
}
