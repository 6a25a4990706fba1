/*
 * Describes one cash voucher issued by a shop, filled from JSON. After the parent parse,
 * initFromJson reads the id, title, creation date, shop id, image, face value, count, minimum
 * payment, delete flag, order, introduction and due date.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金券
 */
public class CashDoll extends BaseItem {
	private static final long serialVersionUID = -3315359595835796583L;

	public String title;
	public String createDate;

	public long shopId;
	/**
	 * Starts as an empty string, but initFromJson overwrites it with whatever ParseUtils returns
	 * for "image".
	 */
	public String image = "";

	public double value;
	public int countNum;
	/**
	 * Read with the double reader, like value, so both keep fractions such as 5.5.
	 */
	public double miniPay;
	public int isDelete;
	public int orderBy;
	public String introduce = "";
	public String dueDate;

	public ShopInfo shopInfo;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		title = ParseUtils.getJsonString(json, "title");
		createDate = ParseUtils.getJsonString(json, "createDate");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		image = ParseUtils.getJsonString(json, "image");

		value = ParseUtils.getJsonDouble(json, "value");
		countNum = ParseUtils.getJsonInt(json, "countNum");
		miniPay = ParseUtils.getJsonDouble(json, "miniPay");

		isDelete = ParseUtils.getJsonInt(json, "isDelete");
		orderBy = ParseUtils.getJsonInt(json, "orderBy");
		introduce = ParseUtils.getJsonString(json, "introduce");
		dueDate = ParseUtils.getJsonString(json, "dueDate");
	}
}
