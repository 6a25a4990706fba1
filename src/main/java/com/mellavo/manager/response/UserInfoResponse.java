/*
 * Parses the data object of a user response into a UserInfo with its nested shop as a ShopInfo.
 * ApiTResponseBase stores that UserInfo in result.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.model.UserInfo;
import com.mellavo.manager.response.base.ApiTResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse extends ApiTResponseBase<UserInfo> {

	/**
	 * Left empty because ApiTResponseBase.parseJsonData calls parserArrayItem and not this method.
	 */
	@Override
	public void parseJsonObject(JSONObject json) throws JSONException {

	}

	@Override
	public UserInfo parserArrayItem(JSONObject json) throws JSONException {
		UserInfo userInfo = new UserInfo();
		userInfo.initFromJson(json);
		userInfo.shopInfo = new ShopInfo();
		// A missing "shop" key throws JSONException, so no result is assigned.
		JSONObject shop = json.getJSONObject("shop");
		userInfo.shopInfo.initFromJson(shop);
		return userInfo;
	}

}
