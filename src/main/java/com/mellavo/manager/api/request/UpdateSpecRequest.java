/*
 * Sends a new name and sort order for one specification to shoptool/updateSpecification.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UpdateSpecRequest extends ApiRequestBase<CommonResponse> {
    @Override
    public String getApiName() {
        return "shoptool/updateSpecification";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // All four values come from caller-set fields, so the caller must set each one before
        // sending. Unset, id and orderBy are 0.
        params.putValue("sessionId", sessionId);
        params.putValue("name", name);
        params.putValue("id", id);
        params.putValue("orderBy", orderBy);
    }

    public String sessionId;
    public String name;
    public long id;
    public int orderBy;
}
