/*
 * Enrolls the current shop in one union spread through shopService2/joinUnionSpread. It mirrors
 * JoinCommissionSpreadRequest and differs only in its endpoint and id key.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 加入联合推广
 */
public class JoinUnionSpreadRequest extends ApiRequestBase<CommonResponse> {

	/**
	 * Id of the union spread, set by the caller and sent under the key "unionSprId"; if left
	 * unset, 0 is sent.
	 */
	public long unionSprId;

	@Override
	public String getApiName() {
		return "shopService2/joinUnionSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// The session and shop are read when buildCustomParams runs, so login and shop selection
		// must happen first.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("unionSprId", unionSprId);
	}

}
