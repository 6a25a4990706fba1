/*
 * Sends the caller's version string to shopService/checVersion and parses the reply as a
 * CheckVersionResponse. No session is needed.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CheckVersionResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 检查系统版本更新
 * 
 */
public class CheckVersionRequest extends ApiRequestBase<CheckVersionResponse> {
	public String version;

	@Override
	public String getApiName() {
		return "shopService/checVersion";
	}

	@Override
	public Class<CheckVersionResponse> getResponseClass() {
		return CheckVersionResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		// model is always sent as the constant 3, whatever the caller sets.
		params.putValue("model", 3);
		params.putValue("version", version);
	}

}
