/*
 * Supplies a String result: parseJsonData passes the whole top-level object to parseJsonString and
 * keeps its return value.
 */
package com.mellavo.manager.response.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiStringResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		result = parseJsonString(json);
	}

	public abstract String parseJsonString(JSONObject json) throws JSONException;

	/**
	 * Null until the first parse.
	 */
	public String result;

}
