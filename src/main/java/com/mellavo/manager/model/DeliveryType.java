/*
 * Holds one delivery option of a shop. It is filled either field by field through the
 * eight-argument constructor or from a JSON object through initFromJson. The two paths differ: the
 * constructor sets deliveryCorp but not createDate, while initFromJson reads createDate and leaves
 * deliveryCorp as it was.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送方式
 * 
 */
public class DeliveryType extends BaseItem {
	private static final long serialVersionUID = -3694330841765973872L;
	public long shopId;
	public long deliveryCorpId;
	public String mark;
	public String createDate;
	public double price;
	public int orderNum;
	public int isDelete;
	public DeliveryCorp deliveryCorp;

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		// The base class parses first, so the id read on the next line replaces whatever value it
		// left in the inherited id field.
		super.initFromJson(jsonObject);
		this.id = ParseUtils.getJsonLong(jsonObject, "id");
		this.shopId = ParseUtils.getJsonLong(jsonObject, "shopId");
		this.deliveryCorpId = ParseUtils.getJsonLong(jsonObject, "deliveryCorpId");
		this.mark = ParseUtils.getJsonString(jsonObject, "mark");
		this.createDate = ParseUtils.getJsonString(jsonObject, "createDate");
		this.price = ParseUtils.getJsonDouble(jsonObject, "price");
		this.orderNum = ParseUtils.getJsonInt(jsonObject, "orderNum");
		this.isDelete = ParseUtils.getJsonInt(jsonObject, "isDelete");
	}

	public DeliveryType() {
		super();
	}

	/**
	 * deliveryTypeId is stored into the inherited id field, and createDate stays null on this
	 * path.
	 */
	public DeliveryType(long deliveryTypeId, long shopId, long deliveryCorpId, String mark, double price, int orderNum, int isDelete,
			DeliveryCorp deliveryCorp) {
		super();
		this.id = deliveryTypeId;
		this.shopId = shopId;
		this.deliveryCorpId = deliveryCorpId;
		this.mark = mark;
		this.price = price;
		this.orderNum = orderNum;
		this.isDelete = isDelete;
		this.deliveryCorp = deliveryCorp;
	}
}
