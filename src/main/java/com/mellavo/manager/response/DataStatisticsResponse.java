/*
 * Supplies the per-object conversion for an ApiTResponseBase of DataItem, where each JSON object
 * becomes a fresh DataItem filled by initFromJson. The empty parseJsonObject override takes
 * nothing else from the response.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.DataItem;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStatisticsResponse extends ApiTResponseBase<DataItem> {
	@Override
	public DataItem parserArrayItem(JSONObject arrayItem)
			throws JSONException {
		DataItem mDataItem = new DataItem();
		mDataItem.initFromJson(arrayItem);
		return mDataItem;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}
}
