/*
 * Fetches one page of a shop's self-made promotions from shopService2/findSelfCommissionSpread,
 * using the caller's session, shop id and page number.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SelfCommissionResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 自造推广列表
 * @param sessionId
 * @param shopId
 * @param pageNo
 *
 */
public class SelfCommissionRequest extends ApiRequestBase<SelfCommissionResponse> {

	public String sessionId;
	public int shopId;
	public int pageNo;

	@Override
	public String getApiName() {
		return "shopService2/findSelfCommissionSpread";
	}

	@Override
	public Class<SelfCommissionResponse> getResponseClass() {
		return SelfCommissionResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		// Page size is fixed at 10 rows; the caller only chooses which page.
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);
	}
}
