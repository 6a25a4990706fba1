/*
 * Lists the logged-in user's bank accounts from shopservice/bankList into a BankListResponse. The
 * class has no fields: the session id and user id are both read from UserInfoManager each time
 * getParams runs.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.BankListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.UserInfo;

public class BankListRequest extends ApiRequestBase<BankListResponse> {

	@Override
	public String getApiName() {
		return "shopservice/bankList";
	}

	@Override
	public Class<BankListResponse> getResponseClass() {
		return BankListResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("userId", ((UserInfo) UserInfoManager.getUserInfo()).id);
	}

}
