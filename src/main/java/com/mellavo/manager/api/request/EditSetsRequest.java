/*
 * Saves a shop's display and service settings. Each caller-set field is copied into the map, and
 * shopId is sent under the key id.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 编辑设置信息
 */
public class EditSetsRequest extends ApiRequestBase<CommonResponse>{
	public int shopId;//商铺ID
	public String sessionId;
	public int showAddr;//0 不显示地址1 显示地址
	public int showPhone;//0 不显示手机号码1 显示手机号码
	public int canExpress;//0 不支持1 支持 是否支持送货上门 
	public int canOnline;//0 不支持1 支持 是否支持在线支付
	public String hours;//营业时间
	@Override
	public String getApiName() {
		return "shopService/shopEditSets";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("id", shopId);
		// Unset int fields default to 0, so any flag the caller does not set is sent as the "not
		// shown" or "not supported" value.
		map.putValue("showAddr", showAddr);
		map.putValue("showPhone", showPhone);
		map.putValue("canExpress", canExpress);
		map.putValue("canOnline", canOnline);
		map.putValue("hours", hours);
	}

}
