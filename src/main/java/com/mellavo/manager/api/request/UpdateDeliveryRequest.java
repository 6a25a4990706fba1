/*
 * Sends an update of one delivery type entry, with price, mark, order number and an isDelete flag,
 * to shoptool/updateDeliveryType.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.CommonResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class UpdateDeliveryRequest extends ApiRequestBase<CommonResponse> {
    @Override
    public String getApiName() {
        return "shoptool/updateDeliveryType";
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        // Every field is sent on every call. Unset numeric fields go as 0 and unset strings as
        // null, so a partial update must fill in all fields.
        params.putValue("sessionId", sessionId);
        params.putValue("id", id);
        params.putValue("isDelete", isDelete);
        params.putValue("price", price);
        params.putValue("mark", mark);
        params.putValue("orderNum", orderNum);
    }

    public String sessionId;
    public int orderNum;
    public long id;
    public int isDelete;
    public double price;
    public String mark;
}
