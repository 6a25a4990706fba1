/*
 * Maps each JSON object to a Province through initFromJson, with no nested fields read here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Province;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceResponse extends ListResponseBase<Province> {

	@Override
	public Province parserArrayItem(JSONObject jsonObject) throws JSONException {
		Province province = new Province();
		province.initFromJson(jsonObject);
		return province;
	}

}
