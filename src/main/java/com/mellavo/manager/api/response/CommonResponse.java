/*
 * Both parsing hooks are empty, so any data in the reply is ignored entirely.
 */
package com.mellavo.manager.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse extends ApiResponseBase {

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
	}

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
	}
}
