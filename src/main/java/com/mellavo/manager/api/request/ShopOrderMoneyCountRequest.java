/*
 * Builds the parameters for the shopService/shopOrderMoneyCount call for one month, in the same
 * way as the order count request. Shop id and session id are read from the shared managers, and
 * visitMonth from this object.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopOrderMoneyCountResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class ShopOrderMoneyCountRequest extends ApiRequestBase<ShopOrderMoneyCountResponse> {
    @Override
    public String getApiName() {
        return "shopService/shopOrderMoneyCount";
    }

    @Override
    public Class<ShopOrderMoneyCountResponse> getResponseClass() {
        return ShopOrderMoneyCountResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Needs a loaded ShopInfo: a null value throws here, and any other type fails the cast.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("visitMonth", visitMonth);
        params.putValue("pageNo", 1);
        // One page of up to 31 rows, the same window as the order count and visitor requests.
        params.putValue("row", 31);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }

    public int shopId;
    public String visitMonth;
    public int row;
    public int pageNo;
}
