/*
 * Deletes a spread record by ID, using the session from UserInfoManager at build time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除推广记录请求接口
 */
public class DeleteSpreadRequest extends ApiRequestBase<CommonResponse>{
	public int id;
	@Override
	public String getApiName() {
		return "shopTool/deleteSpread";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		// The field is named id, but the server receives it under the key spreadId.
		map.putValue("spreadId", id);
	}
}
