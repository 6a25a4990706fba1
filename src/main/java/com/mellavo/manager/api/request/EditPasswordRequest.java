/*
 * Changes a user's password by sending the user ID plus the old and the new password. The session
 * is taken from UserInfoManager at build time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class EditPasswordRequest extends ApiRequestBase<CommonResponse>{

	public int userId = 0;
	/**
	 * Both passwords default to empty strings rather than null.
	 */
	public String password = "";
	public String newPassword = "";
	
	@Override
	public String getApiName() {
		return "shopService/editPassWord";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		map.putValue("userId", userId);
		map.putValue("password", password);
		map.putValue("newPassword", newPassword);
	}

}
