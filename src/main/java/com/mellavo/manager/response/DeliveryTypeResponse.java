/*
 * Builds a DeliveryType from its own fields plus a separate DeliveryCorp parsed from the nested
 * "deliveryCorp" object.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DeliveryCorp;
import com.mellavo.manager.model.DeliveryType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTypeResponse extends ListResponseBase<DeliveryType> {
	@Override
	public DeliveryType parserArrayItem(JSONObject arrayItem)
			throws JSONException {
		DeliveryType item = new DeliveryType();
		item.initFromJson(arrayItem);
		
		// getJSONObject throws JSONException when "deliveryCorp" is absent or is not an object, so
		// any DeliveryType that is returned always has a non-null deliveryCorp.
		JSONObject corpItem = arrayItem.getJSONObject("deliveryCorp");
		item.deliveryCorp = new DeliveryCorp();
		item.deliveryCorp.initFromJson(corpItem);
		
		return item;
	}

}
