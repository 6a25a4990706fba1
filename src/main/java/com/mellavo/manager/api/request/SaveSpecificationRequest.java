/*
 * Creates a product specification for a shop via shoptool/saveSpecification, sending the caller's
 * session, shop id, name and sort order, and parsing the reply as a SingleSpecificationResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.SingleSpecificationResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SaveSpecificationRequest extends ApiRequestBase<SingleSpecificationResponse>{

	
	public String sessionId;
	public int shopId;
	public String name;
	/**
	 * Sort position; sent as 0 when the caller leaves it unset.
	 */
	public int orderBy;
	
	@Override
	public String getApiName() {
		return "shoptool/saveSpecification";
	}

	@Override
	public Class<SingleSpecificationResponse> getResponseClass() {
		return SingleSpecificationResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		params.putValue("name", name);
		params.putValue("orderBy", orderBy);
	}

}
