/*
 * Fetches the total for shopService2/unionSpreadOutlayTotal for the current shop, parsed with the
 * same TotalResponse as the income total.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.TotalResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class UnionOutlayTotalRequest extends ApiRequestBase<TotalResponse> {
	@Override
	public String getApiName() {
		return "shopService2/unionSpreadOutlayTotal";
	}

	@Override
	public Class<TotalResponse> getResponseClass() {
		return TotalResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// Needs a loaded ShopInfo, because the cast and the field read throw on a wrong type or on
		// null.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
	}
}
