/*
 * Shared parsing for list replies. The whole reply is searched for the array under arrayKey, the
 * subclass's parserArrayItem turns each element into a T, and the items accumulate in result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.api.utils.ParseUtils;
import com.mellavo.manager.model.BaseItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListResponseBase<T extends BaseItem> extends ApiResponseBase {

	public ArrayList<T> result = new ArrayList<T>();

	public int count = 0;

	/**
	 * Subclasses may override this to read the list from another key.
	 */
	protected String arrayKey() {
		return "data";
	}
	
	/**
	 * Overrides the base unwrapping and passes on the full reply, because the list sits directly
	 * under the data key rather than inside a data object.
	 */
	@Override
	public void parseJsonData(JSONObject json) throws JSONException {
		parseJsonObject(json);
	}
	
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
		// Clearing first means a second parse replaces the earlier results instead of appending to
		// them.
		resetResult();

		JSONArray dataArray = ParseUtils.getJsonArray(json, arrayKey());
		// If there is no array under the key, result stays empty.
		if (dataArray == null) {
			return;
		}

		for (int i = 0, n = dataArray.length(); i < n; i++) {

			// Elements must be objects. A non-object element, or a failure while parsing any item,
			// throws and leaves result partly filled.
			JSONObject dataItem = dataArray.getJSONObject(i);
			final T item = parserArrayItem(dataItem);
			result.add(item);
		}

	}
	
	public void resetResult() {
		result.clear();
		count = 0;
	}
	
	public abstract T parserArrayItem(JSONObject dataItem) throws JSONException;
}
