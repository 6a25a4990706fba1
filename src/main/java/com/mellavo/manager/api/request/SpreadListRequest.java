/*
 * Lists the current shop's spreads through shopTool/spreadList. The request has no fields, and
 * both parameters come from the shared UserInfoManager and ShopInfoManager state.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SpreadListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class SpreadListRequest extends ApiRequestBase<SpreadListResponse> {
    @Override
    public String getApiName() {
        return "shopTool/spreadList";
    }

    @Override
    public Class<SpreadListResponse> getResponseClass() {
        return SpreadListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        // A null or non-ShopInfo shop info throws here, so a shop must already be loaded.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
    }
}
