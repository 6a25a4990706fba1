/*
 * Requests a shop's product type list from shopService/getTypeList using a caller-supplied
 * sessionId and shopId, returning a ProductTypeResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProductTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ProductTypeRequest extends ApiRequestBase<ProductTypeResponse> {

	public String sessionId;
	/**
	 * Defaults to 0 when the caller doesn't set it.
	 */
	public int shopId = 0;
	
	@Override
	public String getApiName() {
		return "shopService/getTypeList";
	}

	@Override
	public Class<ProductTypeResponse> getResponseClass() {
		return ProductTypeResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", sessionId);
		 params.putValue("shopId", shopId);
	}
}
