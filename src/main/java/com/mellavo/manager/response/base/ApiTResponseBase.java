/*
 * Parses a response whose data field is a single object into one result of type T, which the
 * subclass builds in parserArrayItem.
 */
package com.mellavo.manager.response.base;

import com.mellavo.manager.model.BaseItem;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiTResponseBase<T extends BaseItem> extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		// Checking for a null object and for the key first keeps such responses from reaching the
		// subclass, and result then keeps its previous value, which starts as null.
		if (null != json && json.has("data")) {
			JSONObject jsonData = ParseUtils.getJsonObject(json, "data");
			if (null != jsonData) {
				result = parserArrayItem(jsonData);
			}
		}
	}

	public abstract T parserArrayItem(JSONObject json) throws JSONException;
	
	public T result;

}
