/*
 * Parses the data object into one RecuitInfo and stores it in RecuitInfoManager, where callers
 * read it. The private field keeps the same instance.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.RecuitInfoManager;
import com.mellavo.manager.model.RecuitInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRecuitResponse extends ApiResponseBase {

	private RecuitInfo recuitInfo;
	
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {
        recuitInfo = new RecuitInfo();
        recuitInfo.initFromJson(json);
        RecuitInfoManager.setRecuitInfo(recuitInfo);
	}
}
