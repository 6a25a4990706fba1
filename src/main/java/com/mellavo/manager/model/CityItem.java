/*
 * City row with an id and a name. The name comes from the JSON key "cityName", not "name", and the
 * two-argument constructor can also set both fields directly.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市表
 */
public class CityItem extends BaseItem {

	private static final long serialVersionUID = -2140240126844838607L;
	public String name = "";

	public CityItem() {
		super();
	}

	public CityItem(long id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		name = ParseUtils.getJsonString(json, "cityName");
	}

}
