/*
 * Fetches a user through shopService/getUser and declares LoginResponse as its reply type, the
 * same response class that LoginRequest uses.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.LoginResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class GetUserRequest extends ApiRequestBase<LoginResponse> {

    /**
     * Both userId and sessionId come from the caller; neither is read from the shared managers.
     */
    public int userId;
    public String sessionId;

    @Override
    public String getApiName() {
        return "shopService/getUser";
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("userId", userId);
        params.putValue("sessionId", sessionId);
    }
}
