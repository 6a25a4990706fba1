/*
 * Defines a marketing package by name, day count and price, read from the JSON keys of the same
 * names.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场营销参数
 * 
 */
public class MarketType extends BaseItem {
	private static final long serialVersionUID = 7404966784157446295L;

	public String name;
	public int dayCount;
	public double price;


	/**
	 * Fields stay at Java defaults until initFromJson fills them.
	 */
	public MarketType() {
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		// Replaces any id set by the base parse.
		this.id = ParseUtils.getJsonLong(json, "id");
		this.name = ParseUtils.getJsonString(json, "name");
		this.dayCount = ParseUtils.getJsonInt(json, "dayCount");
		this.price = ParseUtils.getJsonDouble(json, "price");
	}
}
