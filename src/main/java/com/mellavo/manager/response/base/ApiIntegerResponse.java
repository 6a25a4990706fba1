/*
 * Supplies an int result: parseJsonData passes the whole top-level object to parseJsonInt and
 * stores its return value.
 */
package com.mellavo.manager.response.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiIntegerResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		result = parseJsonInt(json);
	}

	public abstract int parseJsonInt(JSONObject json) throws JSONException;

	/**
	 * Holds the value from the last parse, and is 0 before any parse.
	 */
	public int result;

}
