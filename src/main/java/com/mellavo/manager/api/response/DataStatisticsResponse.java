/*
 * Parses the data object into a DataItem and stores it in DataStatisticsManager. The private field
 * keeps the same instance.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.DataStatisticsManager;
import com.mellavo.manager.model.DataItem;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStatisticsResponse extends ApiResponseBase {

	private DataItem dataItem;
	
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
        dataItem = new DataItem();
		dataItem.initFromJson(json);
		DataStatisticsManager.setDataItem(dataItem);
	}
}
