/*
 * Supplies a long result: parseJsonData passes the whole top-level object to parseJsonLong and
 * stores its return value.
 */
package com.mellavo.manager.response.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiLongResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		result = parseJsonLong(json);
	}

	public abstract long parseJsonLong(JSONObject json) throws JSONException;

	/**
	 * Holds the value from the last parse, and is 0 before any parse.
	 */
	public long result;

}
