/*
 * Buys a template type for a shop through shoptool/buyTemplate and expects a CommonResponse. All
 * four values, including the session id and user id, come from caller-set fields rather than the
 * global managers. Unset numbers go out as 0.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class BuyTemplateRequest extends ApiRequestBase<CommonResponse> {

	public String sessionId;

	public long tempTypeId;

	public int shopId;

	public int userId;

	@Override
	public String getApiName() {
		return "shoptool/buyTemplate";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("tempTypeId", tempTypeId);
		params.putValue("shopId", shopId);
		params.putValue("userId", userId);
	}

}
