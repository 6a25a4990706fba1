/*
 * Parses one JSON object into an OrderCount, keeps it in the public orderCount field and also
 * hands the same instance to OrderCountManager.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.OrderCountManager;
import com.mellavo.manager.model.OrderCount;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCountResponse extends ApiResponseBase {

	public OrderCount orderCount;

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		orderCount = new OrderCount();
		orderCount.initFromJson(json);
		OrderCountManager.setOrderCount(orderCount);

	}

}
