/*
 * Creates an AdItem from a JSON object without reading any nested object, delegating every field
 * to AdItem.initFromJson and propagating any JSONException.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.AdItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdListResponse extends ListResponseBase<AdItem> {
	@Override
	public AdItem parserArrayItem(JSONObject arrayItem) throws JSONException {
		AdItem item=new AdItem();
		item.initFromJson(arrayItem);
		return item;
	}
}
