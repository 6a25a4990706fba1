/*
 * Parses one JSON object into a ShopRank through initFromJson and reads nothing nested; the
 * parseJsonObject override is left empty.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopRank;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRankResponse extends ApiTResponseBase<ShopRank> {

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public ShopRank parserArrayItem(JSONObject jsonObject) throws JSONException {
		ShopRank shopRank = new ShopRank();
		shopRank.initFromJson(jsonObject);
		return shopRank;
	}

}
