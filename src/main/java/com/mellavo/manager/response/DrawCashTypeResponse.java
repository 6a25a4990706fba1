/*
 * Converts one JSON object into a DrawCashType by handing it to the initFromJson of a fresh
 * instance, and no other key is read here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DrawCashType;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCashTypeResponse extends ListResponseBase<DrawCashType>{
	@Override
	public DrawCashType parserArrayItem(JSONObject arrayItem)throws JSONException {
		DrawCashType item = new DrawCashType();
		item.initFromJson(arrayItem);
		return item;
	}
}
