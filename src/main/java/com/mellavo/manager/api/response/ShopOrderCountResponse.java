/*
 * Supplies ListResponseBase with its per-item parser, building each item as a ShopVisitor filled
 * by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ShopVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderCountResponse extends ListResponseBase<ShopVisitor> {

	@Override
	public ShopVisitor parserArrayItem(JSONObject json) throws JSONException {
		ShopVisitor item = new ShopVisitor();
		item.initFromJson(json);
		return item;
	}

}
