/*
 * Maps every object in the data array to an AppStatus through its own initFromJson, and
 * ListResponseBase collects them.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.AppStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatusResponse  extends ListResponseBase<AppStatus>{
	     
	@Override
	public AppStatus parserArrayItem(JSONObject dataItem) throws JSONException {
		AppStatus type = new AppStatus();
		type.initFromJson(dataItem);
		return type;
	}
}
