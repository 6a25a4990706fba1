/*
 * Delivery method row with a name, order number, enabled flag and code. It is built from JSON
 * after the parent parse, or directly through the five-argument constructor, which also sets id.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送方式实体类
 */
public class DeliveryCorp extends BaseItem {
	private static final long serialVersionUID = -2127176723659022557L;

	public String name;
	public int orderNum;
	public int isEnabled;
	public String code;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");

		name = ParseUtils.getJsonString(json, "name");
		orderNum = ParseUtils.getJsonInt(json, "orderNum");
		isEnabled = ParseUtils.getJsonInt(json, "isEnabled");

		code = ParseUtils.getJsonString(json, "code");
	}

	/**
	 * Leaves the name and code null and the int fields at zero until initFromJson or direct
	 * assignment fills them.
	 */
	public DeliveryCorp() {
		super();
	}

	public DeliveryCorp(long id, String name, int orderNum, int isEnabled,
			String code) {
		super();
		this.id = id;
		this.name = name;
		this.orderNum = orderNum;
		this.isEnabled = isEnabled;
		this.code = code;
	}

}
