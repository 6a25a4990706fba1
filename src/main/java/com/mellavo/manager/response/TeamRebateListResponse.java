/*
 * Maps each JSON object to a TeamRebate through its initFromJson; no nested objects are read.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamRebate;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamRebateListResponse extends ListResponseBase<TeamRebate>{

	@Override
	public TeamRebate parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamRebate teamRebate = new TeamRebate();
		teamRebate.initFromJson(jsonObject);
		return teamRebate;
	}

}
