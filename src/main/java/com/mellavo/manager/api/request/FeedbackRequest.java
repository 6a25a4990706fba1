/*
 * Sends user feedback text. The user ID is read from UserInfoManager at build time.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 反馈请求接口
 */
public class FeedbackRequest extends ApiRequestBase<CommonResponse>{
	public int userId = 0;
	public String content = "";
	@Override
	public String getApiName() {
		return "service2/userOpinionInfo";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		// getUserInfo() is dereferenced directly, so a user object must be set before this request
		// is built.
		map.putValue("userId", UserInfoManager.getUserInfo().id);
		map.putValue("content", content);
	}

}
