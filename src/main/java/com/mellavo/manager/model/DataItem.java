/*
 * Holds a shop's visitor, order and order-money figures for today and in total. They are either
 * parsed from JSON or supplied directly through the six-argument constructor; initFromJson runs
 * the parent parse, then reads the id, four int counts and two double money sums.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺访客、订单与金额统计数据
 */
public class DataItem extends BaseItem {
	private static final long serialVersionUID = -2431079381164394223L;

	public int shopVisitorToDay;
	public int shopVisitorTotal;
	public int shopOrderToDay;
	public int shopOrderTotal;
	public double shopOrderMoneyToDay;
	public double shopOrderMoneyTotal;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		shopVisitorToDay = ParseUtils.getJsonInt(json, "shopVisitorToDay");
		shopVisitorTotal = ParseUtils.getJsonInt(json, "shopVisitorTotal");
		shopOrderToDay = ParseUtils.getJsonInt(json, "shopOrderToDay");
		shopOrderTotal = ParseUtils.getJsonInt(json, "shopOrderTotal");
		// The money totals use the double reader, so a sum like 1234.56 keeps its cents.
		shopOrderMoneyToDay = ParseUtils.getJsonDouble(json,
				"shopOrderMoneyToDay");
		shopOrderMoneyTotal = ParseUtils.getJsonDouble(json,
				"shopOrderMoneyTotal");
	}

	public DataItem() {
		super();
	}

	/**
	 * Sets only the six statistic fields; id keeps whatever the parent constructor gives it.
	 */
	public DataItem(int shopVisitorToDay, int shopVisitorTotal,
			int shopOrderToDay, int shopOrderTotal,
			double shopOrderMoneyToDay, double shopOrderMoneyTotal) {
		super();
		this.shopVisitorToDay = shopVisitorToDay;
		this.shopVisitorTotal = shopVisitorTotal;
		this.shopOrderToDay = shopOrderToDay;
		this.shopOrderTotal = shopOrderTotal;
		this.shopOrderMoneyToDay = shopOrderMoneyToDay;
		this.shopOrderMoneyTotal = shopOrderMoneyTotal;
	}

}
