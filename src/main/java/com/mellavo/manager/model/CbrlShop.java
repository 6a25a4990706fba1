/*
 * Holds a record tying a shop id to a category id, with creation and due dates, a pass flag, a
 * category path, a paid amount, a remark and a certified flag. initFromJson runs the parent parse,
 * then reads each key with the ParseUtils reader that matches the field's type.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CbrlShop extends BaseItem {
	private static final long serialVersionUID = -6625273744240114840L;

	public long shopId;

	public long categoryId;
	public String creacteDate;

	public String dueDate;
	public int isPass;
	public String categoryPath;

	public int isDelete;
	public double payMoney;
	public String remark;
	public int isCertified;

	public ShopInfo shop;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		shopId = ParseUtils.getJsonLong(json, "shopId");

		categoryId = ParseUtils.getJsonLong(json, "categoryId");
		creacteDate = ParseUtils.getJsonString(json, "creacteDate");
		dueDate = ParseUtils.getJsonString(json, "dueDate");

		isPass = ParseUtils.getJsonInt(json, "isPass");
		categoryPath = ParseUtils.getJsonString(json, "categoryPath");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");

		// payMoney uses the double reader, so an amount such as 30.5 is kept whole.
		payMoney = ParseUtils.getJsonDouble(json, "payMoney");
		remark = ParseUtils.getJsonString(json, "remark");
		isCertified = ParseUtils.getJsonInt(json, "isCertified");

	}
}
