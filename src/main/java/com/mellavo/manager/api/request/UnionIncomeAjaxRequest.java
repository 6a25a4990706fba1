/*
 * Pages through the shopService2/unionSpreadIncomeAjax results for the current shop. The session
 * and shop id come from the shared managers, and the caller chooses pageNo.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.UnionAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class UnionIncomeAjaxRequest extends ApiRequestBase<UnionAjaxResponse> {
	@Override
	public String getApiName() {
		return "shopService2/unionSpreadIncomeAjax";
	}

	@Override
	public Class<UnionAjaxResponse> getResponseClass() {
		return UnionAjaxResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// The page size is fixed at 10, so pageNo 3 asks for entries 21 to 30.
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);
	}

	public int pageNo;

}
