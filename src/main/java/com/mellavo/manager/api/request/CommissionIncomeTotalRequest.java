/*
 * Fetches the commission promotion income total from shopService2/commissionSpreadIncomeTotal as a
 * TotalResponse. The class has no fields: both parameters are read from UserInfoManager and
 * ShopInfoManager on each getParams call, so a reused instance queries whatever shop is stored at
 * that time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.TotalResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class CommissionIncomeTotalRequest extends ApiRequestBase<TotalResponse>{

	@Override
	public String getApiName() {
		return "shopService2/commissionSpreadIncomeTotal";
	}

	@Override
	public Class<TotalResponse> getResponseClass() {
		return TotalResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
	}

}
