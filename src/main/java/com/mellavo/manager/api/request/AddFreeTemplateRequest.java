/*
 * Asks shoptool/addTemplate to add a template to a shop and expects a CommonResponse. Every value,
 * including sessionId, comes from fields the caller must set before getParams. Nothing is read
 * from UserInfoManager.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class AddFreeTemplateRequest extends ApiRequestBase<CommonResponse> {

	public String sessionId;

	public long templateId;

	public int shopId;

	@Override
	public String getApiName() {
		return "shoptool/addTemplate";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("templateId", templateId);
		params.putValue("shopId", shopId);
	}

}
