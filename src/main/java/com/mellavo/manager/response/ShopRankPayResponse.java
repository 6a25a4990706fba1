/*
 * Parses one JSON object into a ShopRankPay through its initFromJson, with no nested objects;
 * parseJsonObject is an empty override.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopRankPay;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRankPayResponse extends ApiTResponseBase<ShopRankPay> {

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public ShopRankPay parserArrayItem(JSONObject jsonObject) throws JSONException {
		ShopRankPay shopRank = new ShopRankPay();
		shopRank.initFromJson(jsonObject);
		return shopRank;
	}

}
