/*
 * Makes a new Discount for a JSON object and fills it through Discount.initFromJson, and any
 * JSONException from that call reaches the caller unchanged.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.Discount;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountResponse extends ListResponseBase<Discount>{
	@Override
	public Discount parserArrayItem(JSONObject arrayItem) throws JSONException {
		Discount item=new Discount();
		item.initFromJson(arrayItem);
		return item;
	}
}
