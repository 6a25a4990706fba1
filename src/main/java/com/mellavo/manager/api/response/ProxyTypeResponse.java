/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * ProxyType filled by initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.ProxyType;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyTypeResponse extends ListResponseBase<ProxyType> {

	@Override
	public ProxyType parserArrayItem(JSONObject json) throws JSONException {
		ProxyType item = new ProxyType();
		item.initFromJson(json);
		return item;
	}

}
