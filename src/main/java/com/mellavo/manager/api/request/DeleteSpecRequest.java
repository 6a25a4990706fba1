/*
 * Deletes a specification by ID. The caller supplies both the ID and the session ID through public
 * fields, and no global state is read.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 删除规格请求接口
 */
public class DeleteSpecRequest extends ApiRequestBase<CommonResponse>{
	public long id;
	public String sessionId;
	@Override
	public String getApiName() {
		return "shoptool/deleteSpecification";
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
