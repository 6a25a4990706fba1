/*
 * Requests the goods-source category list from shopService2/proMarketType, sending only the
 * current user's session and expecting a ProMarketTypeResponse back.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProMarketTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 商品货源分类
 */
public class ProMarketTypeRequest extends ApiRequestBase<ProMarketTypeResponse>{
	
	@Override
	public String getApiName() {
		return "shopService2/proMarketType";
	}

	@Override
	public Class<ProMarketTypeResponse> getResponseClass() {
		return ProMarketTypeResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// The session is read from UserInfoManager at build time, so a user must be logged in
		// before this request is built.
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
	}
}
