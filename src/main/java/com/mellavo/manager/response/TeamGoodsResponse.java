/*
 * Parses one JSON object into a TeamGoods using initFromJson alone, the same conversion the list
 * parser applies per item; parseJsonObject does nothing.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.TeamGoods;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoodsResponse extends ApiTResponseBase<TeamGoods>{

	@Override
	public TeamGoods parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamGoods teamGoods = new TeamGoods();
		teamGoods.initFromJson(jsonObject);
		return teamGoods;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
