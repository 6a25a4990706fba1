/*
 * Applies a template record to a shop through shoptool/selectTemplateRecord, sending the
 * caller-supplied session, the long recordId and the shop id, with a CommonResponse as the reply.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SelectTemplateRequest extends ApiRequestBase<CommonResponse>{

	public String sessionId;
	
	public long recordId;
	public int shopId;
	
	@Override
	public String getApiName() {
		return "shoptool/selectTemplateRecord";
	}
	
	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}
	
	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("recordId", recordId);
		params.putValue("shopId", shopId);
	}

}
