/*
 * Parses one JSON object into a ShopsAppUrl and hands it to ShopsAppUrlManager. This response
 * object itself keeps no reference to the result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.ShopsAppUrlManager;
import com.mellavo.manager.model.ShopsAppUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopsAppUrlResponse extends ApiResponseBase {

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		ShopsAppUrl shopsAppUrl = new ShopsAppUrl();
		shopsAppUrl.initFromJson(json);
		ShopsAppUrlManager.setShopsAppUrl(shopsAppUrl);

	}

}
