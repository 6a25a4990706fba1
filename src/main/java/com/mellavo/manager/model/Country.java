/*
 * Country row with a name, image, delete flag and order number. It is filled from JSON after the
 * parent parse, or its id, name and image are set directly through the three-argument constructor;
 * name and image start as empty strings.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Country extends BaseItem {
	private static final long serialVersionUID = -6350596328622913938L;

	public String name = "";
	public String image = "";
	public int isDelete;
	public int orderNum;

	public Country() {
		super();
	}

	public Country(long id, String name, String image) {
		super();
		this.id = id;
		this.name = name;
		this.image = image;
	}

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		name = ParseUtils.getJsonString(json, "name");
		image = ParseUtils.getJsonString(json, "image");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");
		orderNum = ParseUtils.getJsonInt(json, "orderNum");
	}

}
