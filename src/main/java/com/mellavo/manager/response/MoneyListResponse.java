/*
 * Maps one JSON object to a new UserMoney filled entirely by UserMoney.initFromJson, leaving any
 * JSONException to the caller.
 */
package com.mellavo.manager.response;

import com.mellavo.manager.model.UserMoney;
import com.mellavo.manager.response.base.ListResponseBase;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListResponse extends ListResponseBase<UserMoney> {
	@Override
	public UserMoney parserArrayItem(JSONObject arrayItem)throws JSONException {
		UserMoney mUserMoney=new UserMoney();
		mUserMoney.initFromJson(arrayItem);
		return mUserMoney;
	}
}
