/*
 * Requests data counts for a shop given by the caller. The shop ID is paired with the session ID
 * read from UserInfoManager when parameters are built.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.DataStatisticsResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

/**
 * 数据统计接口
 */
public class DataStatisticsRequest extends ApiRequestBase<DataStatisticsResponse>{
	/**
	 * Held and sent as a string; it stays null unless the caller sets it.
	 */
	public String shopId;
	@Override
	public String getApiName() {
		return "shopService/shopDataCount";
	}

	@Override
	public Class<DataStatisticsResponse> getResponseClass() {
		return DataStatisticsResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("shopId", shopId);
		map.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
	}

}
