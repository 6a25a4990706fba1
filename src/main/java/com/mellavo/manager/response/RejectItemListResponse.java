/*
 * Maps each JSON object to a RejectItem through its initFromJson; no nested objects are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.RejectItem;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectItemListResponse extends ListResponseBase<RejectItem> {

	@Override
	public RejectItem parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		RejectItem rejectItem = new RejectItem();
		rejectItem.initFromJson(jsonObject);
		return rejectItem;
	}

}
