/*
 * Parses one JSON object into a TeamOrder using initFromJson alone, as the list parser does per
 * item; parseJsonObject is left empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamOrder;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderResponse extends ApiTResponseBase<TeamOrder>{

	@Override
	public TeamOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrder teamOrder = new TeamOrder();
		teamOrder.initFromJson(jsonObject);
		return teamOrder;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
