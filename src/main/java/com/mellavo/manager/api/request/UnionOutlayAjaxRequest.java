/*
 * Pages through the shopService2/unionSpreadOutlayAjax results for the current shop, parsed into
 * the same UnionAjaxResponse as the income list.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.UnionAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class UnionOutlayAjaxRequest extends ApiRequestBase<UnionAjaxResponse> {
	@Override
	public String getApiName() {
		return "shopService2/unionSpreadOutlayAjax";
	}

	@Override
	public Class<UnionAjaxResponse> getResponseClass() {
		return UnionAjaxResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// The page size is fixed at 10, so pageNo 1 covers entries 1 to 10 and pageNo 2 covers
		// entries 11 to 20.
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);
	}

	public int pageNo;

}
