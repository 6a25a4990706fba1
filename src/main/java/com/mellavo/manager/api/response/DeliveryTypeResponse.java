/*
 * Fills each DeliveryType from its JSON, then builds its nested DeliveryCorp by hand from the
 * deliveryCorp object.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.DeliveryCorp;
import com.mellavo.manager.model.DeliveryType;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTypeResponse  extends ListResponseBase<DeliveryType>  {
	
	public DeliveryType parserArrayItem(JSONObject dataItem) throws JSONException {
		DeliveryType deliveryType = new DeliveryType();
		deliveryType.initFromJson(dataItem);
		
		// Only name, orderNum, isEnabled and code are copied into the new DeliveryCorp. Any
		// missing key throws JSONException and stops the list parse.
		JSONObject deliveryCorp = dataItem.getJSONObject("deliveryCorp");
		deliveryType.deliveryCorp = new DeliveryCorp();
		deliveryType.deliveryCorp.name = deliveryCorp.getString("name");
		deliveryType.deliveryCorp.orderNum = deliveryCorp.getInt("orderNum");
		deliveryType.deliveryCorp.isEnabled = deliveryCorp.getInt("isEnabled");
		deliveryType.deliveryCorp.code = deliveryCorp.getString("code");
		return deliveryType;
	}
}
