/*
 * Extracts the top-level "data" value as a string with ParseUtils.getJsonString, and
 * parseJsonObject is left empty, so no other key is read here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiStringResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpecValResponse extends ApiStringResponse{
	@Override
	public String parseJsonString(JSONObject jsonObj) throws JSONException {
		String returnvalue = ParseUtils.getJsonString(jsonObj,"data");
		return returnvalue;
	}
	@Override
	public void parseJsonObject(JSONObject jsonObj) throws JSONException {
		
	}
}
