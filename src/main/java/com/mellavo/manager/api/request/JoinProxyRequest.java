/*
 * Joins the current shop to one proxy market through shopService2/joinProxyShop and replies with
 * CommonResponse. The session and shop are read from the shared managers at build time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class JoinProxyRequest extends ApiRequestBase<CommonResponse> {

	/**
	 * The market to join, usually taken from an entry returned by one of the proxy-market list
	 * requests; it is 0 if unset.
	 */
	public int proxyMarketId;

	@Override
	public String getApiName() {
		return "shopService2/joinProxyShop";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// This cast assumes ShopInfoManager holds a ShopInfo.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("proxyMarketId", proxyMarketId);
	}
}
