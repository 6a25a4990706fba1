/*
 * Calls tenpay/payRequest for the current shop with a caller-set amount, and the reply is parsed
 * into a WXPayResponse. The session and shop ids come from the stored login state.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.WXPayResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.ShopInfo;

public class WXPayRequest extends ApiRequestBase<WXPayResponse> {
	
	/**
	 * Set by the caller before building; it is sent as-is under the total_fee key.
	 */
	public double total_fee;

    @Override
    public String getApiName() {
        return "tenpay/payRequest";
    }
	
	@Override
	public Class<WXPayResponse> getResponseClass() {
		return WXPayResponse.class;
	}
	
	@Override
	public void buildCustomParams(ParamsHashMap params) {
		params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("shopId", ((ShopInfo) ShopInfoManager.getShopInfo()).id);
		params.putValue("total_fee", total_fee);
		// appPhone is always sent as the constant 1.
		params.putValue("appPhone", 1);
	}

}
