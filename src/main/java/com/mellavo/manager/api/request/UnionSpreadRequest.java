/*
 * Pages through shopService2/unionSpreadManageAjax with 10 rows per page.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.UnionSpreadResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UnionSpreadRequest extends ApiRequestBase<UnionSpreadResponse> {
	@Override
	public String getApiName() {
		return "shopService2/unionSpreadManageAjax";
	}

	@Override
	public Class<UnionSpreadResponse> getResponseClass() {
		return UnionSpreadResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// Unlike the other union requests, the session and shop id are caller-set fields, not
		// values from the shared managers.
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);
	}

	public String sessionId;
	public int shopId, pageNo;
}
