/*
 * Fetches the total for shopService2/unionSpreadIncomeTotal for the current shop. The request has
 * no fields, and both parameters come from the shared user and shop state.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.TotalResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class UnionIncomeTotalRequest extends ApiRequestBase<TotalResponse> {
	@Override
	public String getApiName() {
		return "shopService2/unionSpreadIncomeTotal";
	}

	@Override
	public Class<TotalResponse> getResponseClass() {
		return TotalResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// A null or non-ShopInfo value from ShopInfoManager throws here.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
	}

}
