/*
 * Deletes one product through shopService/deleteProduct, identified by productId and authorised by
 * the logged-in user's session.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class ProductDeleteRequest extends ApiRequestBase<CommonResponse> {

	public int productId = 0;
	
	@Override
	public String getApiName() {
		return "shopService/deleteProduct";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		 params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		 // The server key is id, not productId; the default 0 is sent unchanged if the caller
		 // never sets it.
		 params.putValue("id", productId);
	}
}
