/*
 * Maps each JSON object to a Spread through initFromJson, reading no nested objects.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Spread;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadResponse extends ListResponseBase<Spread>{

	@Override
	public Spread parserArrayItem(JSONObject jsonObject) throws JSONException {
		Spread spread = new Spread();
		spread.initFromJson(jsonObject);
		return spread;
	}

}
