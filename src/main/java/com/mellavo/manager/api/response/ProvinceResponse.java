/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * Province filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.Province;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceResponse extends ListResponseBase<Province> {
	@Override
	public Province parserArrayItem(JSONObject json) throws JSONException {
		Province item = new Province();
		item.initFromJson(json);
		return item;
	}
}
