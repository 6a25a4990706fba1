/*
 * Sends a user name to shopService/checkUserName and expects a CommonResponse. No session id is
 * sent.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 检查用户名
 * */
public class CheckNameRequest extends ApiRequestBase<CommonResponse> {

	/**
	 * The default means an unset name is sent as an empty string rather than null.
	 */
	public String userName = "";

	@Override
	public String getApiName() {
		return "shopService/checkUserName";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("userName", userName);

	}

}
