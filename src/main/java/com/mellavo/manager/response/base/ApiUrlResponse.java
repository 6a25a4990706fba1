/*
 * Takes the "url" string straight from the top-level response object, not from data, and stores it
 * in result.
 */
package com.mellavo.manager.response.base;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiUrlResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		// The abstract parseJsonString is not called here, yet subclasses must still implement it.
		result = ParseUtils.getJsonString(json, "url");
	}

	public abstract String parseJsonString(JSONObject json) throws JSONException;

	public String result;

}
