/*
 * Updates a shop's introduction text. The caller must set shopId, introduce and sessionId, because
 * all three are copied straight from fields into the request.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 编辑商铺简介请求接口
 */
public class EditIntroduceRequest extends ApiRequestBase<CommonResponse>{
	public int shopId;
	public String introduce;
	public String sessionId;

	@Override
	public String getApiName() {
		return "shopService/shopEditIntroduce";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		// The shop ID is sent under the key id.
		map.putValue("id", shopId);
		map.putValue("introduce", introduce);
	}

}
