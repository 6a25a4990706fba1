/*
 * Fetches one page of a shop's customer list from shopService/shopCustomerList as a
 * ClientManagementResponse. shopId and pageNo come from the caller. The session id is read from
 * UserInfoManager when getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ClientManagementResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class ClientManagementRequest extends ApiRequestBase<ClientManagementResponse> {

	public long shopId;

	public int pageNo;

	@Override
	public String getApiName() {
		return "shopService/shopCustomerList";
	}

	@Override
	public Class<ClientManagementResponse> getResponseClass() {
		return ClientManagementResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("shopId", shopId);
		params.putValue("pageNo", pageNo);
		// row is fixed at 20 for every page, whatever pageNo is.
		params.putValue("row", 20);
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
	}

}
