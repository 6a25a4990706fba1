/*
 * Logs in through shopService/login with a user name, password and device string, returning a
 * LoginResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.LoginResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class LoginRequest extends ApiRequestBase<LoginResponse> {

    /**
     * The fields start as empty strings rather than null, so every key is sent even if the caller
     * leaves one unset.
     */
    public String userName = "";
    public String passWord = "";
    public String device = "";

    @Override
    public String getApiName() {
        return "shopService/login";
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("userName", userName);
        // The wire key is "password" with a lower-case w, which differs from the field name; the
        // key must match what the server expects.
        params.putValue("password", passWord);
        params.putValue("device", device);
    }
}
