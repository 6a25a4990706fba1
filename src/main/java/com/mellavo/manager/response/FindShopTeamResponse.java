/*
 * Returns the "data" entry of the response object as a string via ParseUtils.getJsonString, and
 * the parseJsonObject override is empty, so nothing else is extracted here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiStringResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindShopTeamResponse extends ApiStringResponse{
	@Override
	public String parseJsonString(JSONObject jsonObject) throws JSONException {
		return ParseUtils.getJsonString(jsonObject,"data");
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}
}
