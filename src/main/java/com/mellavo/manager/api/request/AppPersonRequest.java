/*
 * Queries shopService/getAppPerson with only the caller-supplied sessionId and parses the reply as
 * an AppPersonResponse. Nothing is read from UserInfoManager, so sessionId must be set before
 * getParams.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.AppPersonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class AppPersonRequest extends ApiRequestBase<AppPersonResponse> {

	public String sessionId;

	@Override
	public String getApiName() {
		return "shopService/getAppPerson";
	}

	@Override
	public Class<AppPersonResponse> getResponseClass() {
		return AppPersonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
	}

}
