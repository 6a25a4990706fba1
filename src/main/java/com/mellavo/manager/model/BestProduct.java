/*
 * Holds one promoted product record read from a JSON object. initFromJson lets the parent class
 * parse first, then copies each key into the public field of the same name through ParseUtils,
 * picking the long, int, double or string reader by the field's type.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门商品
 */
public class BestProduct extends BaseItem {

	private static final long serialVersionUID = 4304510751865415960L;

	public long productId;

	public long shopId;
	public long categoryId;
	public long templateId;

	public String creacteDate;
	public String dueDate;
	public int isPass;

	public String categoryPath;
	public int orderNum;
	public int isDelete;
	public double payMoney;
	public String remark;
	public int isTop;
	public ProductItem productItem;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// The parent parse runs first, so the id read on the next line is written last and is the
		// value kept.
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		productId = ParseUtils.getJsonLong(json, "productId");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		categoryId = ParseUtils.getJsonLong(json, "categoryId");
		templateId = ParseUtils.getJsonLong(json, "templateId");

		creacteDate = ParseUtils.getJsonString(json, "creacteDate");
		dueDate = ParseUtils.getJsonString(json, "dueDate");
		isPass = ParseUtils.getJsonInt(json, "isPass");

		categoryPath = ParseUtils.getJsonString(json, "categoryPath");
		orderNum = ParseUtils.getJsonInt(json, "orderNum");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");
		// payMoney uses the double reader, so an amount such as 12.5 keeps its fractional part.
		payMoney = ParseUtils.getJsonDouble(json, "payMoney");

		remark = ParseUtils.getJsonString(json, "remark");
		isTop = ParseUtils.getJsonInt(json, "isTop");

	}

}
