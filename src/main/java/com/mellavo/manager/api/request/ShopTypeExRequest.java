/*
 * Lists shop types through shopService/listShopTypes, filtered by typeId and cityId.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ShopTypeExRequest extends ApiRequestBase<ShopTypeResponse> {
    @Override
    public String getApiName() {
        return "shopService/listShopTypes";
    }

    @Override
    public Class<ShopTypeResponse> getResponseClass() {
        return ShopTypeResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Both filters start at 0, so a caller that sets neither sends typeId=0 and cityId=0.
        params.putValue("typeId", typeId);
        params.putValue("cityId", cityId);
    }

    public int typeId = 0;
    public int cityId = 0;
}
