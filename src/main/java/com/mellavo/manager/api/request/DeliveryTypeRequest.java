/*
 * Lists a shop's delivery methods. Session and shop ID both come from public fields set by the
 * caller rather than from global holders.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.DeliveryTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 配送方式请求接口
 */
public class DeliveryTypeRequest extends ApiRequestBase<DeliveryTypeResponse>{
	public String sessionId;
	/**
	 * The shop ID is a long here, unlike the int shop IDs in the sibling requests.
	 */
	public long shopId;
	@Override
	public String getApiName() {
		return "shoptool/shopDeliveryList";
	}

	@Override
	public Class<DeliveryTypeResponse> getResponseClass() {
		return DeliveryTypeResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		map.putValue("sessionId", sessionId);
		map.putValue("shopId", shopId);
	}

}
