/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * MyOrder filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.MyOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderResponse extends ListResponseBase<MyOrder> {

	@Override
	public MyOrder parserArrayItem(JSONObject json) throws JSONException {
		MyOrder item = new MyOrder();
		item.initFromJson(json);
		return item;
	}

}
