/*
 * Sends shopService2/topProductMarket for one product market entry of the current shop. The
 * session and shop id come from shared state, and the entry id from this object.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class TopProductMarketRequest extends ApiRequestBase<CommonResponse> {
	@Override
	public String getApiName() {
		return "shopService2/topProductMarket";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// Throws if no ShopInfo is loaded: null fails the field read, and another type fails the
		// cast.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("productMarketId", productMarketId);
	}

	public int productMarketId;
}
