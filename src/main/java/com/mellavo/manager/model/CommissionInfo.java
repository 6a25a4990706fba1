/*
 * Holds a shop's commission settings from JSON: the shop id, name and image, the comSprId and
 * exclusiveAk values, an integer proportion and a state. initFromJson reads these after the parent
 * parse.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionInfo extends BaseItem {
	private static final long serialVersionUID = -2413542235350308514L;
	public long shopId;
	public String shopName;
	public int comSprId;
	public String shopImage;
	public String exclusiveAk;
	public int proportion;
	public int state;

	public ShopInfo shopInfo;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		shopId = ParseUtils.getJsonLong(json, "shopId");
		shopName = ParseUtils.getJsonString(json, "shopName");

		shopImage = ParseUtils.getJsonString(json, "shopImage");
		// Proportion and state are whole numbers, so they go through the int reader.
		proportion = ParseUtils.getJsonInt(json, "proportion");
		state = ParseUtils.getJsonInt(json, "state");

		comSprId = ParseUtils.getJsonInt(json, "comSprId");
		exclusiveAk = ParseUtils.getJsonString(json, "exclusiveAk");

	}
}
