/*
 * Represents an administrative district with just an id and a name, built from arguments or parsed
 * from JSON.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行政区
 */
public class District extends BaseItem {
	private static final long serialVersionUID = -7335437428244658277L;
	public String name; // 名称

	@Override
	public void initFromJson(JSONObject jsonObject) throws JSONException {
		super.initFromJson(jsonObject);
		this.id = ParseUtils.getJsonLong(jsonObject, "id");
		// The name comes from the key "districtName", not from a key called "name".
		this.name = ParseUtils.getJsonString(jsonObject, "districtName");
	}

	public District() {
		super();
		// Starts name as an empty string rather than null, so it is usable before any parsing.
		name = "";
	}

	public District(long districtId, String districtName) {
		super();
		id = districtId;
		name = districtName;
	}

}
