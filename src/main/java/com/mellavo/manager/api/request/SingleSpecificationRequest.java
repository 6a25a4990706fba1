/*
 * Fetches one specification by id through shoptool/getSpecification.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SingleSpecificationResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SingleSpecificationRequest extends ApiRequestBase<SingleSpecificationResponse> {
    @Override
    public String getApiName() {
        return "shoptool/getSpecification";
    }

    @Override
    public Class<SingleSpecificationResponse> getResponseClass() {
        return SingleSpecificationResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The session id is taken from the field, not from UserInfoManager, so the caller must
        // copy it in first.
        params.putValue("sessionId", sessionId);
        params.putValue("id", id);
    }

    public String sessionId;
    public long id;
}
