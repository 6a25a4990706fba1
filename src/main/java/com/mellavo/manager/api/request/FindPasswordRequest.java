/*
 * Starts password recovery for an account. It sends only the user name and no session, so it can
 * be built without any logged-in user.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class FindPasswordRequest extends ApiRequestBase<CommonResponse>{

	public String userName = "";
	
	@Override
	public String getApiName() {
		return "shopService/findPassWord";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("userName", userName);
	}

}
