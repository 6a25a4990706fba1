/*
 * Deletes the recruitment entry currently held by RecuitInfoManager. The class has no fields, so
 * the entry deleted is whatever getRecuitInfo() returns at build time, and that value must be set
 * beforehand.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.RecuitInfoManager;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 删除商家招聘信息请求接口
 */
public class DeleteRecuitMentRequest extends ApiRequestBase<CommonResponse>{

	@Override
	public String getApiName() {
		return "shopTool/deleteRecuitMent";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("id", RecuitInfoManager.getRecuitInfo().id);
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
	}

}
