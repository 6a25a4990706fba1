/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ShopType filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ShopType;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopTypeResponse extends ListResponseBase<ShopType> {

	@Override
	public ShopType parserArrayItem(JSONObject json) throws JSONException {
		ShopType item = new ShopType();
		item.initFromJson(json);
		return item;
	}

}
