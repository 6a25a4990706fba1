/*
 * Creates a MarketType for a JSON object and lets MarketType.initFromJson read its fields, with
 * any JSONException from that call passed up.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.MarketType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketTypeResponse extends ListResponseBase<MarketType> {
	@Override
	public MarketType parserArrayItem(JSONObject arrayItem) throws JSONException {
		MarketType item=new MarketType();
		item.initFromJson(arrayItem);
		return item;
	}
}
