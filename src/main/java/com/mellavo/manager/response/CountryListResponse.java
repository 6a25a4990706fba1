/*
 * Creates a Country from one JSON object, leaving all field reading to Country.initFromJson and
 * passing any JSONException up.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Country;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryListResponse  extends ListResponseBase<Country>{
	@Override
	public Country parserArrayItem(JSONObject arrayItem) throws JSONException {
		Country item = new Country();
		item.initFromJson(arrayItem);
		return item;
	}
}
