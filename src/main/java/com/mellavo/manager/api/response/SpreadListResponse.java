package com.mellavo.manager.api.response;

import com.mellavo.manager.model.SpreadItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * SpreadItem filled by initFromJson.
 */
public class SpreadListResponse extends ListResponseBase<SpreadItem> {
	@Override
	public SpreadItem parserArrayItem(JSONObject json) throws JSONException {
		SpreadItem item = new SpreadItem();
		item.initFromJson(json);
		return item;
	}
}
