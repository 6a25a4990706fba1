/*
 * Lists proxy products from shopService/proxyProductList for a shop, filtered by typeId and
 * statId; every value is supplied by the caller.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProductListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class PPListRequest extends ApiRequestBase<ProductListResponse> {

    /**
     * None of these fields is read from the shared managers; any field left unset is sent as its
     * default, null for sessionId and 0 for the ints.
     */
    public String sessionId;
    public int shopId;
    public int typeId;
    public int statId;

    @Override
    public String getApiName() {
        return "shopService/proxyProductList";
    }

    @Override
    public Class<ProductListResponse> getResponseClass() {
        return ProductListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
        params.putValue("typeId", typeId);
        params.putValue("statId", statId);
    }
}
