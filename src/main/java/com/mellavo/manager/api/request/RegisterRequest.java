/*
 * Registers a new account through shopService/regist, sending the caller's credentials, contact
 * details and role; no session is sent.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class RegisterRequest extends ApiRequestBase<CommonResponse> {

	public String userName = "";
	public String passWord = "";
	public String mobileNum = "";
	public int roleType = 0;
	public String name = "";
	public String email = "";
	
	@Override
	public String getApiName() {
		return "shopService/regist";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("userName", userName);
		 // Field names differ from wire keys: passWord goes as password, mobileNum as mobile and
		 // roleType as role. Unset strings go out as "" and role as 0.
		 params.putValue("password", passWord);
		 params.putValue("mobile", mobileNum);
		 params.putValue("role", roleType);
		 params.putValue("name", name);
		 params.putValue("email", email);
	}
}
