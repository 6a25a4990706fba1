/*
 * Sends a new bank account for the logged-in user to shopservice/addBank and expects a
 * CommonResponse. The caller fills the four public fields. buildCustomParams then adds the session
 * id and user id from UserInfoManager.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.UserInfo;

public class AddBankRequest extends ApiRequestBase<CommonResponse> {

	public String bank;

	public String bankAdrr;

	public String acount;

	public String userName;

	@Override
	public String getApiName() {
		return "shopservice/addBank";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// Both ids are read when getParams runs, so they follow whichever user UserInfoManager
		// holds at that moment, not when the request was created.
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("userId", ((UserInfo) UserInfoManager.getUserInfo()).id);
		params.putValue("bank", bank);
		params.putValue("bankAdrr", bankAdrr);
		params.putValue("acount", acount);
		params.putValue("userName", userName);
	}

}
