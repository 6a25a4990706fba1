/*
 * Supplies the item conversion for an ApiTResponseBase of DeliveryType, where each object yields a
 * DeliveryType whose deliveryCorp is parsed from a nested object. The parseJsonObject override
 * reads nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DeliveryCorp;
import com.mellavo.manager.model.DeliveryType;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeliveryTypeResponse extends ApiTResponseBase<DeliveryType> {
    @Override
    public void parseJsonObject(JSONObject jsonObj) throws JSONException {

    }

    @Override
    public DeliveryType parserArrayItem(JSONObject arrayItem) throws JSONException {
        DeliveryType mDeliveryType = new DeliveryType();
        mDeliveryType.initFromJson(arrayItem);
        // The nested object is fetched before deliveryCorp is assigned, so a missing or non-object
        // "deliveryCorp" throws JSONException and the partly built DeliveryType is dropped.
        JSONObject deliveryCorp = arrayItem.getJSONObject("deliveryCorp");
        mDeliveryType.deliveryCorp = new DeliveryCorp();
        mDeliveryType.deliveryCorp.initFromJson(deliveryCorp);
        return mDeliveryType;
    }
}
