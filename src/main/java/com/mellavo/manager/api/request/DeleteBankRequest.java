/*
 * Deletes one bank account record by ID, with the session taken from UserInfoManager at build
 * time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除银行账户信息请求接口
 */
public class DeleteBankRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * Record to delete; it is sent as 0 if the caller never sets it.
	 */
	public int id;

	@Override
	public String getApiName() {
		return "shopservice/deleteBank";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		map.putValue("id", id);
	}
}
