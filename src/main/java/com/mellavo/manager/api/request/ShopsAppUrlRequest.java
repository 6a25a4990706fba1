/*
 * Asks shopService/shopsAppUrl for a shop's app link, using a session id and shop id set by the
 * caller.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ShopsAppUrlResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ShopsAppUrlRequest extends ApiRequestBase<ShopsAppUrlResponse> {

	@Override
	public String getApiName() {
		return "shopService/shopsAppUrl";
	}

	@Override
	public Class<ShopsAppUrlResponse> getResponseClass() {
		return ShopsAppUrlResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// Unlike the month statistics requests, both values come from this object's fields.
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
	}

	public String sessionId;
	public int shopId;
}
