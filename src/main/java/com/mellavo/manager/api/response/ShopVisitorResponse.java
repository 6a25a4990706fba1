/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ShopVisitor filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ShopVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopVisitorResponse extends ListResponseBase<ShopVisitor> {

	@Override
	public ShopVisitor parserArrayItem(JSONObject json) throws JSONException {
		ShopVisitor item = new ShopVisitor();
		item.initFromJson(json);
		return item;
	}

}
