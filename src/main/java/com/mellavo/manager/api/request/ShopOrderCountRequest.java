/*
 * Builds the parameters for the shopService/shopOrderCount call for one month. The shop id and
 * session id come from the shared ShopInfoManager and UserInfoManager state, and only visitMonth
 * comes from this object.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopOrderCountResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class ShopOrderCountRequest extends ApiRequestBase<ShopOrderCountResponse> {
    @Override
    public String getApiName() {
        return "shopService/shopOrderCount";
    }

    @Override
    public Class<ShopOrderCountResponse> getResponseClass() {
        return ShopOrderCountResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // A null shop info fails here with a NullPointerException, and an object that is not a
        // ShopInfo fails the cast, so a shop must be loaded first.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("visitMonth", visitMonth);
        // The page is fixed at 1, so 31 rows on one page cover a whole month.
        params.putValue("pageNo", 1);
        params.putValue("row", 31);// 最多查询31天
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }

    public int shopId;
    public String visitMonth;
    public int row;
    public int pageNo;
}
