/*
 * Holds one agency order record. initFromJson sets id and the scalar fields from same-named JSON
 * keys through ParseUtils.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyOrder extends BaseItem {
	private static final long serialVersionUID = -7522971940283862867L;

	public long orderId;
	public long shopId;
	public long joinShopId;
	public String createDate = "";
	public int isDelete = 0;
	/**
	 * Not set by initFromJson; it stays null unless another caller assigns the nested order.
	 */
	public MyOrder userOrder;
	public int point = 0;
	public double brokerage = 0.00;
	public int orderStatus = 0;
	
	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		id = ParseUtils.getJsonLong(jsonObject, "id");
		orderId = ParseUtils.getJsonLong(jsonObject, "orderId");
		shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
		joinShopId = ParseUtils.getJsonLong(jsonObject, "joinShopId");
		createDate = ParseUtils.getJsonString(jsonObject, "createDate");
		isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
		point = ParseUtils.getJsonInt(jsonObject, "point");
		brokerage = ParseUtils.getJsonDouble(jsonObject, "brokerage");
		orderStatus = ParseUtils.getJsonInt(jsonObject, "orderStatus");
	}

}
