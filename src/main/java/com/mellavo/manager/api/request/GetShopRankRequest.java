/*
 * Asks shopTool/getShopRank for the current shop's rank. It has no caller fields: both params come
 * from the shared session state when buildCustomParams runs, so it can only be sent after login
 * and after a shop has been loaded.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopRankResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class GetShopRankRequest extends ApiRequestBase<ShopRankResponse> {


    @Override
    public String getApiName() {
        return "shopTool/getShopRank";
    }

    @Override
    public Class<ShopRankResponse> getResponseClass() {
        return ShopRankResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        // The stored shop object is cast to ShopInfo to read id; if it holds any other type, the
        // cast throws ClassCastException here.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
    }
}
