/*
 * Fetches shop types through shopService/getShopTypes under a parent id and city.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ShopTypeRequest extends ApiRequestBase<ShopTypeResponse> {
    @Override
    public String getApiName() {
        return "shopService/getShopTypes";
    }

    @Override
    public Class<ShopTypeResponse> getResponseClass() {
        return ShopTypeResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The rootId field is sent under the key "parentId", so renaming either side must keep
        // this mapping. Both values default to 0.
        params.putValue("parentId", rootId);
        params.putValue("cityId", cityId);
    }

    public int rootId = 0;
    public int cityId = 0;
}
