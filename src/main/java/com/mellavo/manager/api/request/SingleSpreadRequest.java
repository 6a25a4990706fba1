/*
 * Fetches one spread entry by id through shopTool/getSpread.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SpreadListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * The single item is parsed with SpreadListResponse, the same type that SpreadListRequest uses.
 */
public class SingleSpreadRequest extends ApiRequestBase<SpreadListResponse> {
    @Override
    public String getApiName() {
        return "shopTool/getSpread";
    }

    @Override
    public Class<SpreadListResponse> getResponseClass() {
        return SpreadListResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The session comes from shared user state, so only id is set by the caller.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("id", id);
    }

    public int id;
}
