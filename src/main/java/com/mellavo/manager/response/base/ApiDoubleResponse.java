/*
 * Supplies a double result: parseJsonData hands the whole top-level response object to the
 * subclass's parseJsonDouble and stores what it returns.
 */
package com.mellavo.manager.response.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiDoubleResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		result = parseJsonDouble(json);
	}

	public abstract double parseJsonDouble(JSONObject json) throws JSONException;

	/**
	 * Holds the value from the last parse, and is 0.0 before any parse.
	 */
	public double result;

}
