/*
 * Fetches cities from shopService/allCitys into a CityListResponse, selected by the caller's
 * provinceId. No session id is sent.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CityListResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 获取城市列表
 * 
 */
public class CityListRequest extends ApiRequestBase<CityListResponse> {

	/**
	 * If left unset, provinceId is sent as 0.
	 */
	public int provinceId;

	@Override
	public String getApiName() {
		return "shopService/allCitys";
	}

	@Override
	public Class<CityListResponse> getResponseClass() {
		return CityListResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("provinceId", provinceId);
	}

}
