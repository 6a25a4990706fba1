/*
 * Fetches one page of commission promotion income from shopService2/commissionSpreadIncomeAjax as
 * a CommissionAjaxResponse. The caller sets only the page number. The session id and shop id are
 * read from the global managers when getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommissionAjaxResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class CommissionIncomeAjaxRequest extends ApiRequestBase<CommissionAjaxResponse>{

	public int pageNo;//页码
	
	@Override
	public String getApiName() {
		return "shopService2/commissionSpreadIncomeAjax";
	}

	@Override
	public Class<CommissionAjaxResponse> getResponseClass() {
		return CommissionAjaxResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		// row is fixed at 10 here, while ClientManagementRequest sends 20.
		params.putValue("row", 10);
		params.putValue("pageNo", pageNo);

	}

}
