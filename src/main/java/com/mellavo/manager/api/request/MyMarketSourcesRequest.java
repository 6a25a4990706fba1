/*
 * Fetches the current shop's own market sources from shopService2/myMarketSources. It reuses
 * MarketSourcesAjaxResponse as its reply type but sends no paging keys. The session and shop id
 * are read from the shared managers at build time, so both must be populated first.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MarketSourcesAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class MyMarketSourcesRequest extends ApiRequestBase<MarketSourcesAjaxResponse> {

    @Override
    public String getApiName() {
        return "shopService2/myMarketSources";
    }

    @Override
    public Class<MarketSourcesAjaxResponse> getResponseClass() {
        return MarketSourcesAjaxResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // With no caller fields, repeated builds differ only if the logged-in user or the loaded
        // shop has changed in between.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
    }
}
