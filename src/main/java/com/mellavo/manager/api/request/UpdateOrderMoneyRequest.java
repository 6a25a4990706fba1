/*
 * Sends shopService/updateOrderMoney with an order id and a new amount, both as strings.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class UpdateOrderMoneyRequest extends ApiRequestBase<CommonResponse>{
	@Override
    public String getApiName() {
        return "shopService/updateOrderMoney";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // The session comes from UserInfoManager, and only orderId and money are caller-set.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);

        params.putValue("orderId", orderId);
        params.putValue("money", money);
    }
    /**
     * Money is a String, so the caller's formatting is sent unchanged, with no numeric parsing
     * here.
     */
    public String orderId, money;

}
