/*
 * Reads the top-level "data" key as a double through ParseUtils.getJsonDouble, so the amount sits
 * directly under "data" rather than inside a nested object. The parseJsonObject override does
 * nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiDoubleResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FrozenMoneyResponse extends ApiDoubleResponse{
	@Override
	public double parseJsonDouble(JSONObject jsonObj) throws JSONException {
		double frozenMoney=ParseUtils.getJsonDouble(jsonObj,"data");
		return frozenMoney;
	}
	@Override
	public void parseJsonObject(JSONObject jsonObj) throws JSONException {
		
	}
}
