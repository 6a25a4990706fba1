/*
 * Fetches a product by id through shopService/getProduct and parses it into an
 * UpdateProductResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.UpdateProductResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UpdateProductRequest extends ApiRequestBase<UpdateProductResponse> {
    @Override
    public String getApiName() {
        return "shopService/getProduct";
    }

    @Override
    public Class<UpdateProductResponse> getResponseClass() {
        return UpdateProductResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("id", id);
        params.putValue("sessionId", sessionId);
    }

    /**
     * Both values are strings set by the caller, and the id is sent as text.
     */
    public String id, sessionId;
}
