/*
 * Queries shopService/getAppPersonStatus for a shop and parses the reply as an AppStatusResponse.
 * Both sessionId and shopId come from the caller. An unset shopId is sent as 0 because it is an
 * int field.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.AppStatusResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class AppStatusRequest extends ApiRequestBase<AppStatusResponse> {

	public String sessionId;

	public int shopId;

	@Override
	public String getApiName() {
		return "shopService/getAppPersonStatus";
	}

	@Override
	public Class<AppStatusResponse> getResponseClass() {
		return AppStatusResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
	}

}
