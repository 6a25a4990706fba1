/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ProMarketType filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProMarketType;

import org.json.JSONException;
import org.json.JSONObject;

public class ProMarketTypeResponse extends ListResponseBase<ProMarketType> {

	@Override
	public ProMarketType parserArrayItem(JSONObject json)
			throws JSONException {

		ProMarketType item = new ProMarketType();
		item.initFromJson(json);
		return item;
	}

}
