/*
 * Parses one JSON object into a Total and hands it to TotalManager. This response object itself
 * keeps no reference to the result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.TotalManager;
import com.mellavo.manager.model.Total;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalResponse extends ApiResponseBase {

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		Total item = new Total();
		item.initFromJson(json);
		TotalManager.setTotal(item);
	}

}
