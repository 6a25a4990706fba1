/*
 * Supplies item parsing for an ApiTResponseBase of OrderCount, where each JSON object is copied
 * into a new OrderCount by initFromJson. The empty parseJsonObject override extracts nothing else.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.OrderCount;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCountResponse extends ApiTResponseBase<OrderCount> {


	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

	@Override
	public OrderCount parserArrayItem(JSONObject arrayItem) throws JSONException {
		OrderCount orderCount = new OrderCount();
		orderCount.initFromJson(arrayItem);
		return orderCount;
	}
}
