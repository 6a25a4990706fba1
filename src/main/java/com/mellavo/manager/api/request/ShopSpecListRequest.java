/*
 * Asks shopTool/shopSpecList for a shop's spec list, using a session id and shop id that the
 * caller sets on this object.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopSpecListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ShopSpecListRequest extends ApiRequestBase<ShopSpecListResponse> {
    @Override
    public String getApiName() {
        return "shopTool/shopSpecList";
    }

    @Override
    public Class<ShopSpecListResponse> getResponseClass() {
        return ShopSpecListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Both values come from fields, not the shared managers. An unset sessionId is null and an
        // unset shopId is 0 when passed in.
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
    }

    public String sessionId;
    public int shopId;
}
