/*
 * Parses one JSON object into a TeamOrderCount through initFromJson, reading no nested objects;
 * parseJsonObject is overridden to do nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamOrderCount;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderCountResponse extends ApiTResponseBase<TeamOrderCount>{

	@Override
	public TeamOrderCount parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrderCount teamOrderCount = new TeamOrderCount();
		teamOrderCount.initFromJson(jsonObject);
		return teamOrderCount;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
