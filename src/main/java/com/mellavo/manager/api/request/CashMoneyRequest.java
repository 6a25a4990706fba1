/*
 * Sends a withdrawal request to shopservice/cashMoney and expects a CommonResponse. The caller
 * sets acountId and money. The session id and user id are read from UserInfoManager when getParams
 * runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.UserInfo;

public class CashMoneyRequest extends ApiRequestBase<CommonResponse> {

	public String acountId;

	/**
	 * money is a String sent unparsed, so no number format or range check happens in this class.
	 */
	public String money;

	@Override
	public String getApiName() {
		return "shopservice/cashMoney";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("userId", ((UserInfo) UserInfoManager.getUserInfo()).id);
		params.putValue("acountId", acountId);
		params.putValue("money", money);
	}

}
