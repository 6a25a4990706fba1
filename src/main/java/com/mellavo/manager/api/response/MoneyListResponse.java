/*
 * Supplies ListResponseBase with its per-item parser: each JSON object passed in becomes a new
 * UserMoney that fills itself through initFromJson.
 */
package com.mellavo.manager.api.response;

import com.mellavo.manager.model.UserMoney;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListResponse extends ListResponseBase<UserMoney> {
	@Override
	public UserMoney parserArrayItem(JSONObject json) throws JSONException {
		UserMoney item = new UserMoney();
		item.initFromJson(json);
		return item;
	}
}
