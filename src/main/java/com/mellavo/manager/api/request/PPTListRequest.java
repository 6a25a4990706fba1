/*
 * Lists the proxy product types for a shop through shopService/proxyProductTypeList, using the
 * session and shop id that the caller supplies.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProductTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class PPTListRequest extends ApiRequestBase<ProductTypeResponse> {

    /**
     * Both must be set by the caller; this request does not consult UserInfoManager or
     * ShopInfoManager.
     */
    public String sessionId;
    public int shopId;

    @Override
    public String getApiName() {
        return "shopService/proxyProductTypeList";
    }

    @Override
    public Class<ProductTypeResponse> getResponseClass() {
        return ProductTypeResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
    }

}
