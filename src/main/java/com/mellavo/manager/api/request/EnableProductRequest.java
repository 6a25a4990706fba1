/*
 * Lists or delists one product of a shop. It sends the caller-set session, shop and product IDs
 * along with the enable flag.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 产品上下架请求接口
 */
public class EnableProductRequest extends ApiRequestBase<CommonResponse>{

	public String sessionId;
	public int shopId;
	public int proId;//产品ID
	public int enable;//标识:0 下架1 上架
	@Override
	public String getApiName() {
		return "shopService/enableProduct";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("shopId", shopId);
		map.putValue("proId", proId);
		// enable defaults to 0, so a request built without setting it asks to take the product off
		// sale.
		map.putValue("enable", enable);
	}

}
