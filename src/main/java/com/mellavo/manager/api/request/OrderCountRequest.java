/*
 * Asks shopService/orderCount for the current shop's order counts. It has no caller fields: the
 * shop id and session are read from ShopInfoManager and UserInfoManager when params are built, so
 * it must be sent only after login and shop loading.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.OrderCountResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class OrderCountRequest extends ApiRequestBase<OrderCountResponse> {


    @Override
    public String getApiName() {
        return "shopService/orderCount";
    }

    @Override
    public Class<OrderCountResponse> getResponseClass() {
        return OrderCountResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Because these values are read at build time, building the request again after switching
        // shops targets the new shop.
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
    }
}
