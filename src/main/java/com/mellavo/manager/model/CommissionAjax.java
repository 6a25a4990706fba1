/*
 * Holds one commission record from JSON: the group id, the order id and number, the isSpreadShopId
 * and forSpreadShopId shop ids, the visit date, time and IP, and the money gained with its status.
 * initFromJson runs the parent parse first, then assigns every field through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史邀请记录
 */
public class CommissionAjax extends BaseItem {
	private static final long serialVersionUID = -747606971828571002L;

	public int brokerageSpreadGroupId;
	public long orderId;

	public String orderNumber;
	public long isSpreadShopId;
	public long forSpreadShopId;

	public String visitDate;
	public String visitTime;
	public String visitIp;

	public double gainMoney;
	public int gainStatus;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		brokerageSpreadGroupId = ParseUtils.getJsonInt(json,
				"brokerageSpreadGroupId");

		orderId = ParseUtils.getJsonLong(json, "orderId");
		orderNumber = ParseUtils.getJsonString(json, "orderNumber");
		isSpreadShopId = ParseUtils.getJsonLong(json, "isSpreadShopId");

		forSpreadShopId = ParseUtils.getJsonLong(json, "forSpreadShopId");
		visitDate = ParseUtils.getJsonString(json, "visitDate");
		visitTime = ParseUtils.getJsonString(json, "visitTime");

		visitIp = ParseUtils.getJsonString(json, "visitIp");
		// gainMoney is read as a double so fractional amounts survive, while gainStatus stays a
		// plain int code.
		gainMoney = ParseUtils.getJsonDouble(json, "gainMoney");
		gainStatus = ParseUtils.getJsonInt(json, "gainStatus");
	}
}
