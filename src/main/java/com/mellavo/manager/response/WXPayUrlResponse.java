/*
 * Reads the "id" number inside the response's data object and keeps it as ApiLongResponse's long
 * result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiLongResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微信支付返回id
 *
 */
public class WXPayUrlResponse extends ApiLongResponse {

	/**
	 * ApiLongResponse passes the top-level object, so this method steps into "data" itself, and
	 * getJSONObject throws JSONException if it is missing.
	 */
	@Override
	public long parseJsonLong(JSONObject json) throws JSONException {
		JSONObject data = json.getJSONObject("data");
		return ParseUtils.getJsonLong(data, "id");
	}

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

	}


}
