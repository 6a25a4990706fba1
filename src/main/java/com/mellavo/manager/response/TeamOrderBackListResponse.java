/*
 * Maps each JSON object to a TeamOrderBack through its initFromJson; no nested objects are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamOrderBack;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderBackListResponse extends ListResponseBase<TeamOrderBack>{

	@Override
	public TeamOrderBack parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrderBack teamOrderBack = new TeamOrderBack();
		teamOrderBack.initFromJson(jsonObject);
		return teamOrderBack;
	}

}
