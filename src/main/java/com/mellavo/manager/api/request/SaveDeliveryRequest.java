/*
 * Saves a delivery option for a shop via shoptool/saveDelivery, copying the caller's session,
 * shop, carrier id, price, note and order number straight into the parameters.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class SaveDeliveryRequest extends ApiRequestBase<CommonResponse>{

	public String sessionId;
	public long shopId;
	public long deliveryCorpId;
	public double price;
	public String mark;
	public int orderNum;
	
	@Override
	public String getApiName() {
		return "shoptool/saveDelivery";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", sessionId);
		params.putValue("shopId", shopId);
		params.putValue("deliveryCorpId", deliveryCorpId);
		// price is a double passed without rounding; 0.0 is sent when unset.
		params.putValue("price", price);
		params.putValue("mark", mark);
		params.putValue("orderNum", orderNum);
	}
}
