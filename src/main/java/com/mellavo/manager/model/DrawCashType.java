/*
 * Carries commission parameters: an amount onesMoney, three counts and a delete flag, all read by
 * initFromJson from JSON keys named like the fields.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提成参数
 * 
 */
public class DrawCashType extends BaseItem {
	private static final long serialVersionUID = 6949311952616448085L;
	public double onesMoney;
	public int orderNum;
	public int letNum;
	public int regNum;
	public int isDelete;

	public DrawCashType() {
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Base parsing runs first, so the id read after it takes precedence.
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
		this.onesMoney = ParseUtils.getJsonDouble(json, "onesMoney");
		this.orderNum = ParseUtils.getJsonInt(json, "orderNum");
		this.letNum = ParseUtils.getJsonInt(json, "letNum");
		this.regNum = ParseUtils.getJsonInt(json, "regNum");
		// The delete flag is kept as a plain int rather than a boolean.
		this.isDelete = ParseUtils.getJsonInt(json, "isDelete");
	}
}
