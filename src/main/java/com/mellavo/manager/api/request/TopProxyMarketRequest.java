/*
 * Sends shopService2/topProxyMarket for one entry of the current shop. The session and shop id are
 * read from the shared managers.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class TopProxyMarketRequest extends ApiRequestBase<CommonResponse> {
	@Override
	public String getApiName() {
		return "shopService2/topProxyMarket";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// The id goes under the key "productMarketId", the same key the product market request
		// uses.
		params.putValue("productMarketId", productMarketId);
	}

	public int productMarketId;
}
