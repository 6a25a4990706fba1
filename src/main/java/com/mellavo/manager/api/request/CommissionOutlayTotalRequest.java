/*
 * Asks for the outlay total of the current shop, sending only the session ID and shop ID. Both are
 * read from UserInfoManager and ShopInfoManager when parameters are built, so both must hold data
 * by then.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.TotalResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 收益支出总额
 */
public class CommissionOutlayTotalRequest extends ApiRequestBase<TotalResponse> {

    @Override
    public String getApiName() {
        return "shopService2/commissionSpreadOutlayTotal";
    }

    @Override
    public Class<TotalResponse> getResponseClass() {
        return TotalResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap map) {
        map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        map.putValue("shopId", ShopInfoManager.getShopInfo().id);
    }

}
