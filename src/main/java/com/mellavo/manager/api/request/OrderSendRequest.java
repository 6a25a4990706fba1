/*
 * Marks an order as shipped through shopService/orderSend, sending the order id, tracking number,
 * express name and delivery type id, and replies with CommonResponse.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;
import com.mellavo.manager.data.UserInfoManager;

public class OrderSendRequest extends ApiRequestBase<CommonResponse> {
    /**
     * The order id is held as a String, unlike the numeric ids in sibling requests, and is sent
     * exactly as given.
     */
    public String orderId;
    public String logisticsNo;
    public String express;
    /**
     * A long, so it can carry any id of the kind that GetDeliveryTypeRequest looks up.
     */
    public long deliveryTypeId;

    @Override
    public String getApiName() {
        return "shopService/orderSend";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Only the session is taken from shared state; no shop id is sent, so the order alone
        // identifies the target.
        params.putValue("sessionId", UserInfoManager.getUserInfo().sessionId);
        params.putValue("orderId", orderId);
        params.putValue("logisticsNo", logisticsNo);
        params.putValue("express", express);
        params.putValue("deliveryTypeId", deliveryTypeId);
    }
}
