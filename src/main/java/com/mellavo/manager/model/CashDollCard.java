/*
 * Represents one coupon held by a user, parsed from JSON. initFromJson runs the parent parse, then
 * reads the ids, dates, value and minimum payment, the use date, and the used, activated and
 * deleted flags, choosing the ParseUtils reader by each field's type.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */
public class CashDollCard extends BaseItem {
	private static final long serialVersionUID = 890272667604065234L;

	/**
	 * These zero defaults hold only until initFromJson runs, because it assigns userId, isUsed,
	 * isActived, cashDollId and shopId from the JSON.
	 */
	public long userId = 0;
	public String createDate;
	public String dueDate;

	public double value;
	public double miniPay;
	public String useDate;
	public int isUsed = 0;

	public int isActived = 0;
	public int cashDollId = 0;
	public long shopId = 0;
	public long orderId;
	public int isDelete;

	public UserInfo userInfo;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		createDate = ParseUtils.getJsonString(json, "createDate");
		dueDate = ParseUtils.getJsonString(json, "dueDate");

		value = ParseUtils.getJsonDouble(json, "value");
		miniPay = ParseUtils.getJsonDouble(json, "miniPay");
		userId = ParseUtils.getJsonLong(json, "userId");

		useDate = ParseUtils.getJsonString(json, "useDate");
		isUsed = ParseUtils.getJsonInt(json, "isUsed");
		isActived = ParseUtils.getJsonInt(json, "isActived");
		// cashDollId is an int, while the other ids are longs, so it goes through getJsonInt.
		cashDollId = ParseUtils.getJsonInt(json, "cashDollId");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		orderId = ParseUtils.getJsonLong(json, "orderId");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");

	}
}
