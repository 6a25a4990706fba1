/*
 * Deletes one specification value by ID. The caller supplies both the ID and the session ID
 * through public fields before the request is sent.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 删除规格属性请求接口
 */
public class DeleteSpecValueRequest extends ApiRequestBase<CommonResponse>{
	public long id;
	public String sessionId;
	@Override
	public String getApiName() {
		return "shoptool/deleteSpecValue";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("id", id);
	}

}
