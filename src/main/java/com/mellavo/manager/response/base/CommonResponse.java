/*
 * Response with no payload to read: both parse hooks are empty, so parsing changes no state.
 */
package com.mellavo.manager.response.base;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {

	}

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

	}

}
