/*
 * Represents one saved combination of specification values, carrying only an id that initFromJson
 * reads from the "id" key after the base class has parsed.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不同的规格属性和相应的属性值的组合所保存实体类
 * 
 */
public class GoodsSpecId extends BaseItem {
	private static final long serialVersionUID = 1201152856311523081L;
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		this.id = ParseUtils.getJsonLong(json, "id");
	}
}
