/*
 * Parses the data object into a UserInfo, exposes it on the public field and stores it in
 * UserInfoManager. That replaces the stored user whose sessionId the requests send.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserResponse extends ApiResponseBase {

	public UserInfo userInfo;

    @Override
    public void parseJsonObject(JSONObject json) throws JSONException {
        userInfo = new UserInfo();
        userInfo.initFromJson(json);
        UserInfoManager.setUserInfo(userInfo);
    }
}
