/*
 * Builds the shopService/shopVisitor call for one month of visitor data. The shop id and session
 * id are taken from the shared ShopInfoManager and UserInfoManager, and visitMonth from this
 * object.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopVisitorResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class ShopVisitorRequest extends ApiRequestBase<ShopVisitorResponse> {
    @Override
    public String getApiName() {
        return "shopService/shopVisitor";
    }

    @Override
    public Class<ShopVisitorResponse> getResponseClass() {
        return ShopVisitorResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Throws if the shop info is null or not a ShopInfo, so a shop must be loaded before
        // building.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("visitMonth", visitMonth);
        // The fixed page 1 and 31 rows return a full month in one response.
        params.putValue("pageNo", 1);
        params.putValue("row", 31);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }

    public int shopId;
    public String visitMonth;
    public int row;
    public int pageNo;
}
