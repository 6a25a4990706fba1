/*
 * Carries three order counters: orders awaiting customer payment, awaiting shop shipment and
 * awaiting customer receipt, parsed from JSON by initFromJson.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单数量实体类
 * 
 *
 */
public class OrderCount extends BaseItem {
	private static final long serialVersionUID = -8187099850943889895L;
	public int waitCustomerPay; // 待客户付款数量
	public int waitShopSend; // 待商家发货数量
	public int waitCustomerReceive; // 待客户收货数量

	public OrderCount() {
		super();
	}

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		// The base class parses first, and the "id" value read here overrides whatever it set.
		this.id = ParseUtils.getJsonLong(jsonObject, "id");
		this.waitCustomerPay = ParseUtils.getJsonInt(jsonObject, "waitCustomerPay");
		this.waitShopSend = ParseUtils.getJsonInt(jsonObject, "waitShopSend");
		this.waitCustomerReceive = ParseUtils.getJsonInt(jsonObject, "waitCustomerReceive");
	}

}
