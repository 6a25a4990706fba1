/*
 * Fetches one spec value by id through shoptool/getSpecValue, using a session id the caller
 * supplies.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetSpecValueResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class GetSpecValueRequest extends ApiRequestBase<GetSpecValueResponse> {

    public String sessionId;
    /**
     * The spec id sent under the key "id"; it is 0 if unset.
     */
    public int id;

    @Override
    public String getApiName() {
        return "shoptool/getSpecValue";
    }

    @Override
    public Class<GetSpecValueResponse> getResponseClass() {
        return GetSpecValueResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The session is taken from this field, not from UserInfoManager, so the caller must copy
        // it in.
        params.putValue("sessionId", sessionId);
        params.putValue("id", id);
    }
}
