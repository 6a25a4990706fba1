/*
 * Supplies ListResponseBase with its per-item parser; each item is parsed into the same
 * ShopVisitor model that ShopVisitorResponse uses.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ShopVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderMoneyCountResponse extends
		ListResponseBase<ShopVisitor> {

	@Override
	public ShopVisitor parserArrayItem(JSONObject json)
			throws JSONException {
		ShopVisitor item = new ShopVisitor();
		item.initFromJson(json);
		return item;
	}

}
