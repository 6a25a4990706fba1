/*
 * Names the shoptool/getShopRankPay call and its response type. buildCustomParams adds no
 * parameters, so the call sends no request-specific fields.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopRankPayResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ShopRankPayRequest extends ApiRequestBase<ShopRankPayResponse> {
    @Override
    public String getApiName() {
        return "shoptool/getShopRankPay";
    }

    @Override
    public Class<ShopRankPayResponse> getResponseClass() {
        return ShopRankPayResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {

    }
}
