/*
 * Parses one JSON object into a ShopRank and hands it to ShopRankManager. This response object
 * itself keeps no reference to the result.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.data.ShopRankManager;
import com.mellavo.manager.model.ShopRank;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRankResponse extends ApiResponseBase{
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

		ShopRank shopRank = new ShopRank();
		
		shopRank.initFromJson(json);
		
		ShopRankManager.setShopRank(shopRank);
	}

}
