/*
 * Looks up one delivery type by id through shoptool/getDeliveryType. Unlike most of its siblings
 * it sends no session, only deliveryId.
 */
package com.mellavo.manager.api.request;

import com.mellavo.manager.api.response.GetDeliveryTypeResponse;
import com.mellavo.manager.api.utils.ParamsHashMap;

public class GetDeliveryTypeRequest extends ApiRequestBase<GetDeliveryTypeResponse> {
    /**
     * Declared as long, so ids beyond int range are sent without truncation.
     */
    public long deliveryId;

    @Override
    public String getApiName() {
        return "shoptool/getDeliveryType";
    }

    @Override
    public Class<GetDeliveryTypeResponse> getResponseClass() {
        return GetDeliveryTypeResponse.class;
    }

    @Override
    public void buildCustomParams(ParamsHashMap params) {
        params.putValue("deliveryId", deliveryId);
    }
}
