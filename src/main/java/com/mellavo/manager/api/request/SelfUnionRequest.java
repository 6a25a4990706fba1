/*
 * Same paging shape as SelfCommissionRequest but against shopService2/findSelfUnionSpread,
 * returning the shop's alliance promotions as a SelfUnionResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SelfUnionResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 *联盟推广
 * @param sessionId
 * @param shopId
 * @param pageNo
 *
 */
public class SelfUnionRequest extends ApiRequestBase<SelfUnionResponse> {

	public String sessionId;
	public int shopId;
	public int pageNo;

	@Override
	public String getApiName() {
		return "shopService2/findSelfUnionSpread";
	}

	@Override
	public Class<SelfUnionResponse> getResponseClass() {
		return SelfUnionResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		// The row count is fixed at 10 per page.
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);
	}
}
