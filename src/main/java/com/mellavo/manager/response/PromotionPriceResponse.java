/*
 * Reads the promotion total as a double from the "total" field inside the nested "data" object of
 * the object it is given.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.response.base.ApiDoubleResponse;
import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionPriceResponse extends ApiDoubleResponse{

	@Override
	public double parseJsonDouble(JSONObject data) throws JSONException {
		// getJSONObject throws JSONException if "data" is missing or is not an object.
		double price = ParseUtils.getJsonDouble(data.getJSONObject("data"), "total");
		return price;
	}

	@Override
	public void parseJsonObject(JSONObject data) throws JSONException {
		
	}

}
