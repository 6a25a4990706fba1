/*
 * Deletes one platform message by ID. The caller-set ID is paired with the session read from
 * UserInfoManager when parameters are built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除平台消息请求接口
 */
public class DeleteSysMsgRequest extends ApiRequestBase<CommonResponse>{
	/**
	 * Stays 0 unless the caller assigns a message ID.
	 */
	public int id = 0;
	@Override
	public String getApiName() {
		return "shoptool/deleteSysMsg";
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
