/*
 * Fetches the template records from shoptool/allTempLate into an AllTemplateRecordResponse. The
 * only parameter is the caller-set sessionId. Nothing is read from the global managers, so
 * sessionId must be filled before getParams.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.AllTemplateRecordResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class AllTemplateRecordRequest extends ApiRequestBase<AllTemplateRecordResponse> {

	public String sessionId;

	@Override
	public String getApiName() {
		return "shoptool/allTempLate";
	}

	@Override
	public Class<AllTemplateRecordResponse> getResponseClass() {
		return AllTemplateRecordResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
	}

}
