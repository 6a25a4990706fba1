/*
 * Queries shopService2/checkProductMarketPayMoney for one purchase record and parses the reply as
 * a CheckPayMoneyResponse. Only productMarketId comes from the caller. The session id and shop id
 * are read from the global managers when getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CheckPayMoneyResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class CheckPayMoneyRequest extends ApiRequestBase<CheckPayMoneyResponse> {

	public int productMarketId;// 购买的记录id

	@Override
	public String getApiName() {
		return "shopService2/checkProductMarketPayMoney";
	}

	@Override
	public Class<CheckPayMoneyResponse> getResponseClass() {
		return CheckPayMoneyResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// CheckProxyMoneyRequest sends its id under this same key, but to a different endpoint.
		params.putValue("productMarketId", productMarketId);

	}

}
