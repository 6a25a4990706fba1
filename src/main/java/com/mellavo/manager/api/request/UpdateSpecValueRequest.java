/*
 * Sends a new value text and sort order for one spec value to shoptool/updateSpecValue.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UpdateSpecValueRequest extends ApiRequestBase<CommonResponse> {
    @Override
    public String getApiName() {
        return "shoptool/updateSpecValue";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // All four parameters come from fields that the caller sets. Unset, value is null and id
        // and orderBy are 0.
        params.putValue("sessionId", sessionId);
        params.putValue("value", value);
        params.putValue("id", id);
        params.putValue("orderBy", orderBy);
    }

    public String sessionId;
    public String value;
    public long id;
    public int orderBy;
}
