/*
 * Customer of a shop parsed from JSON: the shop id, user name and phone, an int customerType, a
 * city id and a user id. Each is read after the parent parse with the reader that matches its
 * type, so shopId, cityId and userId go through the long reader.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Customer extends BaseItem {
	private static final long serialVersionUID = 8965466507022887017L;

	public long shopId;
	public String userName;
	public String userPhone;
	public int customerType;
	public long cityId;
	public long userId;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		shopId = ParseUtils.getJsonLong(json, "shopId");
		userName = ParseUtils.getJsonString(json, "userName");

		userPhone = ParseUtils.getJsonString(json, "userPhone");
		customerType = ParseUtils.getJsonInt(json, "customerType");
		cityId = ParseUtils.getJsonLong(json, "cityId");
		userId = ParseUtils.getJsonLong(json, "userId");
	}
}
