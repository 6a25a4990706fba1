/*
 * Maps each JSON object to a TeamGoods through initFromJson, with no nested parsing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamGoods;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoodsListResponse extends ListResponseBase<TeamGoods>{

	@Override
	public TeamGoods parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamGoods teamGoods = new TeamGoods();
		teamGoods.initFromJson(jsonObject);
		return teamGoods;
	}

}
