/*
 * Lists a shop's specifications through shoptool/specificationList.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SpecificationListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SpecificationListRequest extends ApiRequestBase<SpecificationListResponse> {
    @Override
    public String getApiName() {
        return "shoptool/specificationList";
    }

    @Override
    public Class<SpecificationListResponse> getResponseClass() {
        return SpecificationListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Both values are caller-set fields. Unset, sessionId is null and shopId is 0.
        params.putValue("sessionId", sessionId);
        params.putValue("shopId", shopId);
    }

    public String sessionId;
    public int shopId;
}
