/*
 * Updates a shop's category and region. It sends both category levels and the province, city and
 * district IDs, with shopId under the key id.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 编辑分类地址信息
 */
public class EditTypeAreaRequest extends ApiRequestBase<CommonResponse>{
	public int shopId;//商铺ID
	public String sessionId;
	public int shopTypeId;//主分类,是一级分类
	public int shoplastTypeId;//末级分类,是二级分类
	/**
	 * Region IDs are passed through as given; this class does not check that the district lies in
	 * the city or that the city lies in the province.
	 */
	public int provinceId;//省id
	public int cityId;//市id
	public int districtId;//区id
	@Override
	public String getApiName() {
		return "shopService/shopEditTypeArea";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("id", shopId);
		map.putValue("shopTypeId", shopTypeId);
		map.putValue("shoplastTypeId", shoplastTypeId);
		map.putValue("provinceId", provinceId);
		map.putValue("cityId", cityId);
		map.putValue("districtId", districtId);
	}

}
