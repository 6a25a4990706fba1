/*
 * Fetches the delivery company list. buildCustomParams adds nothing, so this class contributes no
 * session, shop or filter values.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.DeliveryCorpResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

/**
 * 获取配送公司列表请求接口
 */
public class DeliveryCorpRequest extends ApiRequestBase<DeliveryCorpResponse> {

	@Override
	public String getApiName() {
		return "shoptool/deliveryCorpList";
	}

	@Override
	public Class<DeliveryCorpResponse> getResponseClass() {
		return DeliveryCorpResponse.class;
	}

	@Override
	public void buildCustomParams(ParamsHashMap map) {
		
	}

}
