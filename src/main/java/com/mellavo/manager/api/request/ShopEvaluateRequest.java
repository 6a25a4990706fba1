/*
 * Posts a shop evaluation through service2/shopEvaluate with the target id and text content.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class ShopEvaluateRequest extends ApiRequestBase<CommonResponse> {
	
	public String sessionId;
	public int id;
	public String content;

	@Override
	public String getApiName() {
		return "service2/shopEvaluate";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// The session sent is read from UserInfoManager at build time, so a user must be logged
		// in.
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("id", id);
		params.putValue("content", content);
	}
}
