/*
 * Parses one JSON object into a District, leaving all key lookups to District.initFromJson and
 * passing up any JSONException it throws.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.District;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DistrictResponse extends ListResponseBase<District> {
	
	@Override
	public District parserArrayItem(JSONObject arrayItem) throws JSONException {
		District item = new District();
		item.initFromJson(arrayItem);
		return item;
	}

}
