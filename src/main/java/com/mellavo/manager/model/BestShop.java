/*
 * Holds one promoted shop record built from JSON. initFromJson runs the parent parse, then fills
 * the id, shop, category and template ids, both dates, the pass and delete flags, the category
 * path, the paid amount and the remark, using the ParseUtils reader that matches each field's
 * type.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门店铺
 */
public class BestShop extends BaseItem {

	private static final long serialVersionUID = 3344059055493824521L;
	public long shopId;

	public long categoryId;
	public long templateId;

	public String creacteDate;
	public String dueDate;
	public int isPass;

	public String categoryPath;
	public int isDelete;
	public double payMoney;
	public String remark;

	public TemplateType template;
	public ShopInfo shopInfo;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// Calling the parent first means the id assigned next is written last and is the value
		// that stays.
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");

		shopId = ParseUtils.getJsonLong(json, "shopId");
		categoryId = ParseUtils.getJsonLong(json, "categoryId");
		templateId = ParseUtils.getJsonLong(json, "templateId");

		creacteDate = ParseUtils.getJsonString(json, "creacteDate");
		dueDate = ParseUtils.getJsonString(json, "dueDate");
		isPass = ParseUtils.getJsonInt(json, "isPass");

		categoryPath = ParseUtils.getJsonString(json, "categoryPath");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");
		// Read as a double, so an amount like 9.99 keeps its fraction instead of being cut to an
		// int.
		payMoney = ParseUtils.getJsonDouble(json, "payMoney");

		remark = ParseUtils.getJsonString(json, "remark");

	}

}
