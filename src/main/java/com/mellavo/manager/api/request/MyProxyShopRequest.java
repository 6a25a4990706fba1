/*
 * Fetches one page of the shops under the current shop's proxy from shopService2/getMyProxyShop.
 * The session and shop come from the shared managers at build time, and only pageNo comes from the
 * caller.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.MyProxyShopResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class MyProxyShopRequest extends ApiRequestBase<MyProxyShopResponse> {

    /**
     * The page requested by the caller; it is 0 if unset.
     */
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/getMyProxyShop";
    }

    @Override
    public Class<MyProxyShopResponse> getResponseClass() {
        return MyProxyShopResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("row", 10);
        // Sent after the fixed row count of 10, which sets the page size.
        params.putValue("pageNo", pageNo);
    }
}
