/*
 * Fetches one page of all proxy markets for the current shop. The session and shop id are read
 * from UserInfoManager and ShopInfoManager only when buildCustomParams runs. A user must therefore
 * be logged in and a shop loaded before the request is built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetMyProxyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class GetAllProxyRequest extends ApiRequestBase<GetMyProxyResponse> {

    /**
     * The only caller-set value; an unset field is sent as 0, the int default.
     */
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/getAllProxyMarket";
    }

    @Override
    public Class<GetMyProxyResponse> getResponseClass() {
        return GetMyProxyResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        // Page size is fixed at 10 rows here, so the caller can only move between pages.
        params.putValue("row", 10);
        params.putValue("pageNo", pageNo);
    }
}
