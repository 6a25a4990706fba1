/*
 * Sends one order id, together with the session id read from UserInfoManager when getParams runs,
 * to shopService/alertCustomerPay and expects a CommonResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class AlertCustomerPayRequest extends ApiRequestBase<CommonResponse> {
	public String orderId;

	@Override
	public String getApiName() {
		return "shopService/alertCustomerPay";
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
		params.putValue("orderId", orderId);
	}

}
