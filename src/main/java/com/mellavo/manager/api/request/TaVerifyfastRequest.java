/*
 * Sends shop id, session id and the tbCookies string to tbMove/tbVerifyfast and reads back a
 * CommonResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class TaVerifyfastRequest extends ApiRequestBase<CommonResponse> {
	@Override
	public String getApiName() {
		return "tbMove/tbVerifyfast";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// All three values are caller-set fields. They are passed as they are, with no check for
		// null or empty strings.
		params.putValue("sessionId", sessionId);
		params.putValue("tbCookies", tbCookies);
		params.putValue("shopId", shopId);
	}

	public String sessionId, tbCookies;
	public int shopId;
}
