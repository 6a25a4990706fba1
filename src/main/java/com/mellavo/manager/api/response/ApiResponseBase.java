/*
 * Base of single-object replies: parseJsonData extracts the data object and hands it to the
 * subclass's parseJsonObject.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.api.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponseBase {

	public void parseJsonData(JSONObject json) throws JSONException {
		JSONObject dataJson = ParseUtils.getJsonObject(json, "data");
		// When there is no data object, parseJsonObject is never called and the response stays
		// unfilled.
		if (dataJson != null) {
			parseJsonObject(dataJson);
		}
	}

	public abstract void parseJsonObject(JSONObject json) throws JSONException;
}
