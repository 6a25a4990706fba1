/*
 * Queries shopService2/checkProxyMarketPayMoney and parses the reply as a CheckPayMoneyResponse.
 * It is built the same way as CheckPayMoneyRequest, with the session id and shop id read from the
 * global managers at build time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CheckPayMoneyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class CheckProxyMoneyRequest extends ApiRequestBase<CheckPayMoneyResponse> {

	public int productMarketId;// 代理的id

	@Override
	public String getApiName() {
		return "shopService2/checkProxyMarketPayMoney";
	}

	@Override
	public Class<CheckPayMoneyResponse> getResponseClass() {
		return CheckPayMoneyResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// The proxy id goes out under the key productMarketId, matching the field name rather than
		// a proxy-specific key.
		params.putValue("productMarketId", productMarketId);

	}

}
