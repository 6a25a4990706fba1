/*
 * Links a user id to a shop id, a joinShopId, a shop name, a delete flag and a city id, all parsed
 * from JSON after the parent parse.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Collect extends BaseItem {
	private static final long serialVersionUID = 8307644002482080327L;

	public String userId = "";
	public long shopId = 0;
	public long joinShopId = 0;

	public String shopName = "";
	public int isdelete = 0;
	public long cityId = 0;

	public ShopInfo shop;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		userId = ParseUtils.getJsonString(json, "userId");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		joinShopId = ParseUtils.getJsonLong(json, "joinShopId");
		shopName = ParseUtils.getJsonString(json, "shopName");

		isdelete = ParseUtils.getJsonInt(json, "isdelete");
		// cityId is a long but is read through getJsonInt, so the int result is widened when
		// assigned.
		cityId = ParseUtils.getJsonInt(json, "cityId");

	}
}
