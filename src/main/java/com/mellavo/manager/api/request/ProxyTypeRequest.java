/*
 * Requests the sourcing category list from shopService2/getProxyMarketType, sending only the
 * logged-in user's session and expecting a ProxyTypeResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProxyTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 找货源分类
 */
public class ProxyTypeRequest extends ApiRequestBase<ProxyTypeResponse> {

	@Override
	public String getApiName() {
		return "shopService2/getProxyMarketType";
	}

	@Override
	public Class<ProxyTypeResponse> getResponseClass() {
		return ProxyTypeResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// The session is read at build time, so UserInfoManager must already hold a user.
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
	}
}
