/*
 * Enrolls the current shop in one commission spread through shopService2/joinCommissionSpread,
 * replying with CommonResponse. The session and shop id are read from the shared managers when
 * params are built, so both must be set first.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

/**
 * 加入分佣推广
 */
public class JoinCommissionSpreadRequest extends ApiRequestBase<CommonResponse> {

	/**
	 * Id of the spread to join, set by the caller; it is sent as 0 if forgotten.
	 */
	public int comSprId;

	@Override
	public String getApiName() {
		return "shopService2/joinCommissionSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// The shop comes from ShopInfoManager and not from the caller, so it always targets
		// whichever shop is currently loaded.
		params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("comSprId", comSprId);
	}

}
