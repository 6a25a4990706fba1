/*
 * Queries shopService2/checkIsLowerProxy for a shop and parses the answer as a
 * CheckIsLowerResponse. Here shopId and sessionId are caller-set fields, unlike the shopService2
 * requests that read them from the global managers.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CheckIsLowerResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class CheckIsLowerRequest extends ApiRequestBase<CheckIsLowerResponse> {

	public int shopId;

	public String sessionId;

	@Override
	public String getApiName() {
		return "shopService2/checkIsLowerProxy";
	}

	@Override
	public Class<CheckIsLowerResponse> getResponseClass() {
		return CheckIsLowerResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("shopId", shopId);
		params.putValue("sessionId", sessionId);
	}

}
