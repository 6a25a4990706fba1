/*
 * Parses a response whose data field is an array, turns each element into a T through the
 * subclass's parserArrayItem, and collects the items in result.
 */
package com.mellavo.manager.response.base;

import com.mellavo.manager.model.BaseItem;
import com.mellavo.manager.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListResponseBase<T extends BaseItem> extends ApiResponseBase {

	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		// Forwards the whole top-level object, since parseJsonObject looks up "data" itself.
		parseJsonObject(json);
	}

	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		// Clearing first makes a repeated parse replace the list instead of appending to it.
		resetResult();
		// data json array
		JSONArray array = ParseUtils.getJsonArray(json, "data");
		// When getJsonArray yields null, result stays empty after the reset.
		if (null != array) {
			int count = array.length();
			for (int i = 0; i < count; i++) {
				// getJSONObject throws JSONException for an element that is not an object, and
				// items added before it stay in result.
				T item = parserArrayItem(array.getJSONObject(i));
				result.add(item);
			}
		}
	}

	/**
	 * Parses one element of the data array.
	 */
	public abstract T parserArrayItem(JSONObject json) throws JSONException;

	public void resetResult() {
		result.clear();
		count = 0;
	}

	/**
	 * Set back to 0 by resetResult.
	 */
	public int count = 0;

	public ArrayList<T> result = new ArrayList<T>();

}
