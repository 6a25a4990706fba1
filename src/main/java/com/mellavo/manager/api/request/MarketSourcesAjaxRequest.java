/*
 * Fetches one page of market sources from shopService2/marketSourcesAjax. Like the proxy-market
 * lists, it reads the session and shop id from the shared managers when params are built, sends a
 * fixed 10 rows, and lets the caller choose only pageNo.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MarketSourcesAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class MarketSourcesAjaxRequest extends ApiRequestBase<MarketSourcesAjaxResponse> {

    /**
     * The caller-selected page; it is sent as 0 when unset.
     */
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/marketSourcesAjax";
    }

    @Override
    public Class<MarketSourcesAjaxResponse> getResponseClass() {
        return MarketSourcesAjaxResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        // A fixed page size, the same row count as the other paged shopService2 lists.
        params.putValue("row", 10);
        params.putValue("pageNo", pageNo);
    }
}
