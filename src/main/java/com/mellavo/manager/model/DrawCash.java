/*
 * Holds a commission setting for a shop and product, with money amounts, several counters and a
 * creation date, parsed from a JSON object by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提成配置
 * 
 */
public class DrawCash extends BaseItem {
	private static final long serialVersionUID = 1257616410979704515L;

	public long productId;
	public double totalMoney;
	public double onesMoney;
	public long shopId;
	public int times;
	public int orderNum;
	public int letNum;
	public int regNum;
	public String creacteDate;
	public int overTimes;
	/**
	 * Not read by initFromJson; it keeps whatever is assigned to it directly and is null by
	 * default.
	 */
	public ProductItem product;
	public int sumTimes;


	public DrawCash() {
		super();
	}

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		// Called first so that the id read next replaces any value the base class set.
		super.initFromJson(jsonObject);
		this.id = ParseUtils.getJsonLong(jsonObject, "id");
		this.shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
		this.times = ParseUtils.getJsonInt(jsonObject, "times");
		this.overTimes = ParseUtils.getJsonInt(jsonObject, "overTimes");
		this.sumTimes = ParseUtils.getJsonInt(jsonObject, "sumTimes");
		this.totalMoney = ParseUtils.getJsonDouble(jsonObject, "totalMoney");
		this.onesMoney = ParseUtils.getJsonDouble(jsonObject, "onesMoney");
		this.orderNum = ParseUtils.getJsonInt(jsonObject, "orderNum");
		this.letNum = ParseUtils.getJsonInt(jsonObject, "letNum");
		this.regNum = ParseUtils.getJsonInt(jsonObject, "regNum");
        this.productId = ParseUtils.getJsonLong(jsonObject, "productId");
		// The key is spelled "creacteDate", matching the field, so the JSON must use that same
		// spelling for the value to be picked up.
		this.creacteDate = ParseUtils.getJsonString(jsonObject, "creacteDate");
	}

}
