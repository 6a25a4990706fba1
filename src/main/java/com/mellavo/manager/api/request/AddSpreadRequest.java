/*
 * Creates a promotion for the shop held by ShopInfoManager through shopTool/addSpread and expects
 * a CommonResponse. The session id, shop id and shop name are all read from the global managers
 * when getParams runs. The caller supplies only startDate, endDate and content.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class AddSpreadRequest extends ApiRequestBase<CommonResponse> {

	public String startDate;

	public String endDate;

	public String content;

	@Override
	public String getApiName() {
		return "shopTool/addSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("shopName", ShopInfoManager.getShopInfo().name);
		// Both dates are forwarded as strings exactly as set, and nothing here checks that
		// startDate comes before endDate.
		params.putValue("startDate", startDate);
		params.putValue("endDate", endDate);
		params.putValue("content", content);
	}

}
