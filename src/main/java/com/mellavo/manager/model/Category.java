/*
 * One row of a category table read from JSON. After the parent parse, initFromJson sets id and pid
 * as longs, name and scort as strings, and level, orderNum and isDelete as ints.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品类目表
 */
public class Category extends BaseItem {
	private static final long serialVersionUID = 3556646874217651010L;

	public long pid;
	public String name;

	public int level;
	public String scort;
	public int orderNum;
	public int isDelete;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		pid = ParseUtils.getJsonLong(json, "pid");
		name = ParseUtils.getJsonString(json, "name");

		level = ParseUtils.getJsonInt(json, "level");
		scort = ParseUtils.getJsonString(json, "scort");
		orderNum = ParseUtils.getJsonInt(json, "orderNum");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");
	}
}
