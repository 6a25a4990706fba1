/*
 * Fetches one page of the proxy markets the current shop has joined, from
 * shopService2/getMyJoinProxyMarket. The session and shop id come from the shared UserInfoManager
 * and ShopInfoManager state when params are built, so both must be populated first.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetMyProxyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class GetJoinProxyRequest extends ApiRequestBase<GetMyProxyResponse> {

    /**
     * Caller-chosen page; it is paired with the fixed row count of 10 below.
     */
    public int pageNo;

    @Override
    public String getApiName() {
        return "shopService2/getMyJoinProxyMarket";
    }

    @Override
    public Class<GetMyProxyResponse> getResponseClass() {
        return GetMyProxyResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        // The page size is hard-coded, the same as in the other proxy-market list requests.
        params.putValue("row", 10);
        params.putValue("pageNo", pageNo);
    }
}
