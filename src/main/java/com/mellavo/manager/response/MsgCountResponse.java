/*
 * Returns the "msgCount" integer from inside the nested "data" object, and getJSONObject throws
 * JSONException when "data" is missing or is not an object. The parseJsonObject override reads
 * nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiIntegerResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class  MsgCountResponse extends ApiIntegerResponse{
	@Override
	public int parseJsonInt(JSONObject jsonObj) throws JSONException {
		int msgCount=ParseUtils.getJsonInt(jsonObj.getJSONObject("data"),"msgCount");
		return msgCount;
	}
	@Override
	public void parseJsonObject(JSONObject jsonObj) throws JSONException {
		
	}
}
