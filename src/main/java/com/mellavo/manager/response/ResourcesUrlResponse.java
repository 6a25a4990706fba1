/*
 * Pulls the "url" string out of the object it is given with ParseUtils.getJsonString and returns
 * it unchanged; parseJsonObject does nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiUrlResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourcesUrlResponse extends ApiUrlResponse{

	@Override
	public String parseJsonString(JSONObject data) throws JSONException {
		
		String string = ParseUtils.getJsonString(data, "url");
		return string;
	}

	@Override
	public void parseJsonObject(JSONObject data) throws JSONException {
		
	}

}
