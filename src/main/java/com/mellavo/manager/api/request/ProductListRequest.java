/*
 * Fetches one page of a shop's products for a given type via shopService/getProductList; the
 * caller supplies sessionId directly instead of it being read from UserInfoManager.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProductListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ProductListRequest extends ApiRequestBase<ProductListResponse> {

	public String sessionId;
	public int typeId = 0;
	public int shopId = 0;
	/**
	 * Page index sent as given; it is 0 when unset.
	 */
	public int pageNo = 0;
	
	@Override
	public String getApiName() {
		return "shopService/getProductList";
	}

	@Override
	public Class<ProductListResponse> getResponseClass() {
		return ProductListResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", sessionId);
		 params.putValue("shopId", shopId);
		 params.putValue("typeId", typeId);
		 params.putValue("pageNo", pageNo);
	}
}
