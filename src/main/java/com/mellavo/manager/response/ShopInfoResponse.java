/*
 * Parses one JSON object into a ShopInfo with initFromJson alone; the same ShopInfo parsing is
 * used for nested shops in several other response classes here.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoResponse extends ApiTResponseBase<ShopInfo>{

	@Override
	public ShopInfo parserArrayItem(JSONObject jsonObject) throws JSONException {
		ShopInfo shopInfo = new ShopInfo();
		shopInfo.initFromJson(jsonObject);
		return shopInfo;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
