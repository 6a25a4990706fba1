/*
 * Maps each JSON object to a TeamOrder through initFromJson, with nothing nested read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamOrder;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrderListResponse extends ListResponseBase<TeamOrder>{

	@Override
	public TeamOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrder teamOrder = new TeamOrder();
		teamOrder.initFromJson(jsonObject);
		return teamOrder;
	}

}
