/*
 * Parses the data object into one DeliveryType with a hand-built DeliveryCorp, then stores it in
 * DeliveryTypeManager for later reads.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.DeliveryTypeManager;
import com.mellavo.manager.model.DeliveryCorp;
import com.mellavo.manager.model.DeliveryType;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeliveryTypeResponse extends ApiResponseBase {
	
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		DeliveryType deliveryType = new DeliveryType();
		deliveryType.initFromJson(json);
		
		// The nested corp is copied field by field, as in DeliveryTypeResponse. A missing key
		// throws before the manager is updated, so the manager keeps its previous value.
		JSONObject deliveryCorp = json.getJSONObject("deliveryCorp");
		deliveryType.deliveryCorp = new DeliveryCorp();
		deliveryType.deliveryCorp.name = deliveryCorp.getString("name");
		deliveryType.deliveryCorp.orderNum = deliveryCorp.getInt("orderNum");
		deliveryType.deliveryCorp.isEnabled = deliveryCorp.getInt("isEnabled");
		deliveryType.deliveryCorp.code = deliveryCorp.getString("code");
		
		DeliveryTypeManager.setDeliveryType(deliveryType);
	}
}
