/*
 * Parses one JSON object into a TeamOrderBack with initFromJson alone, matching the per-item
 * conversion of the list parser; the parseJsonObject override is empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamOrderBack;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderBackResponse extends ApiTResponseBase<TeamOrderBack>{

	@Override
	public TeamOrderBack parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrderBack teamOrderBack = new TeamOrderBack();
		teamOrderBack.initFromJson(jsonObject);
		return teamOrderBack;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
