/*
 * Fetches the districts of one city, sending only cityId and no session.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.DistrictResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 获取区域
 */
public class DistrictRequest extends ApiRequestBase<DistrictResponse>{

	/**
	 * Sent as 0 when the caller does not set a city.
	 */
	public int cityId = 0;
	
	@Override
	public String getApiName() {
		return "shopService/allDistricts";
	}

	@Override
	public Class<DistrictResponse> getResponseClass() {
		return DistrictResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("cityId", cityId);
	}

}
