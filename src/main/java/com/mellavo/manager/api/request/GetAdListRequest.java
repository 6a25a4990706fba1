/*
 * Fetches the ad list from shopService/getAdList into a GetAdListResponse, sending only the
 * session id.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetAdListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class GetAdListRequest extends ApiRequestBase<GetAdListResponse> {
    /**
     * The caller must set this before params are built, because this request does not read the
     * session from UserInfoManager.
     */
    public String sessionId;
    @Override
    public String getApiName() {
        return "shopService/getAdList";
    }

    @Override
    public Class<GetAdListResponse> getResponseClass() {
        return GetAdListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("sessionId", sessionId);
    }
}
