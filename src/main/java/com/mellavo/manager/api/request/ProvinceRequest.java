/*
 * Fetches the full province list from shopService/allProvince; buildCustomParams adds nothing, so
 * the request carries no session or other custom parameters.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.ProvinceResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class ProvinceRequest extends ApiRequestBase<ProvinceResponse> {

	@Override
	public String getApiName() {
		return "shopService/allProvince";
	}

	@Override
	public Class<ProvinceResponse> getResponseClass() {
		return ProvinceResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
	}
}
