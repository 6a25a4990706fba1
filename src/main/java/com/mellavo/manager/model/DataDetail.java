/*
 * Holds one row of visit and order statistics for a shop, parsed from JSON. Only id and shopId are
 * numeric; the dates, the month, and even the counts and the money total are kept as strings, so
 * callers must convert them before doing any arithmetic.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 概况统计Detail
 */
public class DataDetail extends BaseItem {
	private static final long serialVersionUID = -7275911944192874680L;

	public long shopId;
	public String visitDate;
	public String visitMonth;
	public String visitCount;
	public String orderDate;
	public String orderCount;
	public String orderMoneyCount;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		visitDate = ParseUtils.getJsonString(json, "visitDate");
		visitMonth = ParseUtils.getJsonString(json, "visitMonth");

		visitCount = ParseUtils.getJsonString(json, "visitCount");
		orderDate = ParseUtils.getJsonString(json, "orderDate");
		orderCount = ParseUtils.getJsonString(json, "orderCount");

		orderMoneyCount = ParseUtils.getJsonString(json, "orderMoneyCount");

	}
}
