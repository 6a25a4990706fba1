/*
 * Records a frozen-money entry of a shop: its type, time, amount, related order and delete flag,
 * all filled from the matching JSON keys by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 冻结金
 * 
 */
public class FrozenMoney extends BaseItem {

	private static final long serialVersionUID = -4859345008832713411L;

	public long shopId;
	public int type;
	public String dateTime;
	public double money;
	/**
	 * Stored and parsed as an int, unlike the long values used for id and shopId.
	 */
	public int orderId;
	public int isDelete;

	public FrozenMoney() {
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.shopId = ParseUtils.getJsonLong(json, "shopId");
		this.type = ParseUtils.getJsonInt(json, "type");
		this.dateTime = ParseUtils.getJsonString(json, "dateTime");
		this.money = ParseUtils.getJsonDouble(json, "money");
		this.orderId = ParseUtils.getJsonInt(json, "orderId");
		this.isDelete = ParseUtils.getJsonInt(json, "isDelete");
	}
}
